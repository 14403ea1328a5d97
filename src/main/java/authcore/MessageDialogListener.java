package authcore;

/**
 * Marks the host of {@link MessageDialogFragment}.
 */
public interface MessageDialogListener {
}
