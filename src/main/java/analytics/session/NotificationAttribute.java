/*
 * Attribute whose only own behaviour is reporting the NOTIFICATION type; the store goes to the
 * base constructor.
 */
package analytics.session;

/**
 * Data for {@link AttributeType#NOTIFICATION}.
 */
public final class NotificationAttribute extends BaseAttribute {

    public NotificationAttribute(final AttributeSource store) {
        super(store);
    }

    @Override
    public final AttributeType getAttributeType() {
        return AttributeType.NOTIFICATION;
    }
}
