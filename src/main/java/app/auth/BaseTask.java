/*
 * Abstract Runnable base with no members of its own; subclasses supply run().
 */
package app.auth;

abstract class BaseTask implements Runnable {
}
