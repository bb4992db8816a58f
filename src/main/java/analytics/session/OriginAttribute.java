/*
 * Attribute whose only own behaviour is reporting the ORIGIN_ATTRIBUTE type; the store goes to the
 * base constructor.
 */
package analytics.session;

/**
 * Data for {@link AttributeType#ORIGIN_ATTRIBUTE}.
 */
public final class OriginAttribute extends BaseAttribute {

    public OriginAttribute(final AttributeSource store) {
        super(store);
    }

    @Override
    public final AttributeType getAttributeType() {
        return AttributeType.ORIGIN_ATTRIBUTE;
    }
}
