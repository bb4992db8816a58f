/*
 * Attribute whose only own behaviour is reporting the REPORTING type; the store goes to the base
 * constructor.
 */
package analytics.session;

/**
 * Data for {@link AttributeType#REPORTING}.
 */
public final class ReportingAttribute extends BaseAttribute {

    public ReportingAttribute(final AttributeSource store) {
        super(store);
    }

    @Override
    public final AttributeType getAttributeType() {
        return AttributeType.REPORTING;
    }
}
