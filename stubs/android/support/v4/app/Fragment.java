// Stand-in for the support library's Fragment, which is served only as an AAR that Maven puts on
// no class path. It hands everything on to the framework's Fragment.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
