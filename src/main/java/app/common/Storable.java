package app.common;

import java.io.Serializable;

/**
 * Marker interface for storable objects.
 */
public interface Storable extends Serializable {
}
