/*
 * Stand-in for the host platform's request context, which the host sets for the signed-in user of
 * a request: here the user's id comes from the system property bos.user.id.
 */
package kd.bos.context;

public class RequestContext {

    /**
     * Returns the current request's context.
     */
    public static RequestContext get() {
        return new RequestContext();
    }

    /**
     * Returns the signed-in user's id, 0 when no user is set.
     */
    public long getCurrUserId() {
        return Long.getLong("bos.user.id", 0L);
    }
}
