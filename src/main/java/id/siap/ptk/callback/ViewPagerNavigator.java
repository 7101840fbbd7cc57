/*
 * Lets a caller move a pager to a position and ask for the maximum page value it reports.
 */
package id.siap.ptk.callback;

public interface ViewPagerNavigator {

    public void gotoPage(int position);
    public int getMaxPage();

}
