package login;

/**
 * Where the login module keeps its state (user id, logged-in flag).
 */
interface LoginStore {
}
