// Stand-in for Play Billing's fixed results.
package c.a.a.a;

public final class r {
    public static final g f = result(5); // DEVELOPER_ERROR
    public static final g g = result(-2); // FEATURE_NOT_SUPPORTED
    public static final g h = result(-2);
    public static final g k = result(0); // OK
    public static final g l = result(-1); // SERVICE_DISCONNECTED
    public static final g m = result(-3); // SERVICE_TIMEOUT
    public static final g n = result(-2);
    public static final g o = result(-2);

    public static g result(int code) {
        g result = new g();
        result.a = code;
        return result;
    }
}
