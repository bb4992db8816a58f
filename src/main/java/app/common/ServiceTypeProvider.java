/*
 * Lets an object report its ServiceType through getServiceAttribute.
 */
package app.common;

public interface ServiceTypeProvider {

    public ServiceType getServiceAttribute();

}
