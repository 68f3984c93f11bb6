// Stand-in for Mobile Ads' ad listener (AdListener): every event does nothing unless overridden.
package c.b.b.a.a;

public abstract class c_2 {
    // loaded
    public void B() {
    }

    // clicked
    public void C() {
    }

    // closed
    public void l() {
    }

    // left the application on a click
    public void m() {
    }

    // failed to load
    public void q(int errorCode) {
    }
}
