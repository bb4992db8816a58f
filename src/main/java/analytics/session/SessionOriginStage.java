/*
 * A BaseAttribute built from an AttributeSource whose only override reports the SESSION_ORIGIN
 * type.
 */
package analytics.session;

public final class SessionOriginStage extends BaseAttribute {
    public SessionOriginStage(AttributeSource attributeSource){
        super(attributeSource);
    }
    @Override
    public final AttributeType getAttributeType() {
        return AttributeType.SESSION_ORIGIN;
    }
}
