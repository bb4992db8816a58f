/*
 * A BaseAttribute built from an AttributeSource whose only override reports the
 * SESSION_PROPERTIES_PARAMS type.
 */
package analytics.session;

public final class SessionPropertiesStage extends BaseAttribute {
    public SessionPropertiesStage(AttributeSource attributeSource){
        super(attributeSource);
    }

    @Override
    public final AttributeType getAttributeType() {
        return AttributeType.SESSION_PROPERTIES_PARAMS;
    }
}
