// Stand-in for the B4A runtime's B4AClass (anywheresoftware.b4a.B4AClass). Written from this app's callers.
package anywheresoftware.b4a;

/** A class module instance. Its BA is made by the class's innerInitialize. */
public interface B4AClass {
    BA getBA();
    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public BA getBA() {
            return ba;
        }

        public boolean IsInitialized() {
            return ba != null;
        }

        /** The activity BA of the module that made this instance, else the instance's own BA. */
        public BA getActivityBA() {
            BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
            return a != null ? a : ba;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
}
