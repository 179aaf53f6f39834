/*
 * Supplies ViewPager pages from fragments and titles, which are added in order through
 * addFragment.
 */
package ahmad.smart.pl;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPageAdapter extends FragmentPagerAdapter {

    /**
     * Parallel lists: index i of each describes the same page, and addFragment keeps them aligned
     * by appending to both.
     */
    private final List<Fragment> fragments=new ArrayList<>();
    private final List<String> titleFragments=new ArrayList<>();

    public ViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
    // The position comes from the pager and lies between 0 and getCount() - 1; any other value
    // throws IndexOutOfBoundsException.
    return fragments.get(position) ;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleFragments.get(position);
    }
    /**
     * Replaces the title of a page that already exists; the position must have been added with
     * addFragment, or List.set throws.
     */
    public void setPageTitle(int position,String title){
         titleFragments.set(position,title);
    }
   /**
    * Appending to both lists together keeps a page's fragment and title at the same index.
    */
   public void addFragment(Fragment fragment,String title){
        fragments.add(fragment);
        titleFragments.add(title);
   }
}
