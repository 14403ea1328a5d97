package errors;

/**
 * A blocking login call was made on the main thread.
 */
public final class MainThreadException extends RuntimeException {
}
