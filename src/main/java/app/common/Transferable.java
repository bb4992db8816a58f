package app.common;

import java.io.Serializable;

/**
 * Marker interface for transferable objects.
 */
public interface Transferable extends Serializable {
}
