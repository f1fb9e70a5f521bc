package historylisteners;

import devicelisteners.DismissClickListener;

/**
 * The clear dialog's Cancel: dismisses it.
 */
public final class CancelClickListener extends DismissClickListener {
}
