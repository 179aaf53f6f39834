/*
 * Base fragment for pages; it carries a name and has a share hook that does nothing unless
 * overridden.
 */
package ahmad.smart.pl;

import androidx.fragment.app.Fragment;

public class IFragment extends Fragment {
    public String name="";

    @Override
    public void setRetainInstance(boolean retain) {
        super.setRetainInstance(true);

    }

    public void share() {
    }
}
