// Stand-in for Mobile Ads' ad request (AdRequest) and its builder; the stand-in ads ignore it.
package c.b.b.a.a;

public class e {
    /**
     * Builder ignored, unlike the real request.
     */
    public e(a_2 builder) {
    }

    public static class a_2 {
        public final RequestFields a = new RequestFields();
    }

    public static class RequestFields {
        // the request agent
        public String n;
    }
}
