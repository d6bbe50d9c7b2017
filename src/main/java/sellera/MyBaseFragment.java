/*
 * Base class for screens shown as fragments: a subclass supplies its layout id and may override
 * initViews, which runs once the inflated view exists. On attach, the hosting activity is taken as
 * the FragmentHelper used for navigation, toasts and header changes. The root view is kept so
 * findViewById can search it. The remaining hooks do nothing here and are meant to be overridden.
 */
package sellera;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import pk.drasanix.pknews.R;

/* Parent of all the fragments */
public abstract class MyBaseFragment extends Fragment {
    FragmentHelper navigator;
    private View parentView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws when the hosting activity does not implement FragmentHelper, so every
        // host must implement it.
        navigator = ((FragmentHelper) activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated without a parent and given a white background; it stays in
        // parentView for findViewById.
        parentView = inflater.inflate(getLayoutId(), null);
        parentView.setBackgroundColor(getResources().getColor(R.color.white));
        return parentView;
    }

    public void initViews(View parent) {

    }

    public abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public View getParentView() {
        return parentView;
    }

    /**
     * Works only after onCreateView has run; before that parentView is null.
     */
    public View findViewById(int id) {
        return getParentView().findViewById(id);
    }

    public void onUpdate() {

    }

    public void setFragmentNavigator(FragmentHelper navigator) {
        this.navigator = navigator;
    }

    public FragmentHelper getFragmentHelper() {
        return navigator;
    }

    /**
     * ParentFragmentActivity.isFragmentDuplication reads this: returning true stops a second
     * instance of the same class from counting as a duplicate while a fragment is current.
     */
    public boolean allowDuplicateInstance() {
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onAddNewButtonClicked() {

    }


    public void onSearchBtnClicked() {

    }

    public void onFilterBtnClicked() {

    }

    public interface FragmentHelper {

        /**
         * In ParentFragmentActivity the tag is ignored, and clear empties the back stack
         * before the change.
         */
        void replaceFragment(MyBaseFragment fragment,
                             String tag, boolean clear, boolean addToBackstack);

        void addFragment(MyBaseFragment fragment,
                         String tag, boolean clear, boolean addToBackstack);

        void onBack();

        void addbackButton();
        void showTestToast(String text);
        void showTimeToast(String text,int time);
        void updateHeader(String s);

    }

    public interface updateSCategory {
        void spinnerChange();
    }
    public void showToast(String s){
        Toast.makeText(getActivity(),s,Toast.LENGTH_SHORT).show();
    }


}
