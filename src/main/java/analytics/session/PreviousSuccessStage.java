/*
 * A BaseAttribute built from an AttributeSource whose only override reports its type as
 * PREVIOUS_SUCCESSFUL_REPORT.
 */
package analytics.session;

public final class PreviousSuccessStage extends BaseAttribute {
    public PreviousSuccessStage(AttributeSource attributeSource){
        super(attributeSource);
    }
    @Override
    public final AttributeType getAttributeType() {
        return AttributeType.PREVIOUS_SUCCESSFUL_REPORT;
    }
}
