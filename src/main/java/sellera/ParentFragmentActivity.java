/*
 * Hosts MyBaseFragment screens in fragment_container and carries out the FragmentHelper calls they
 * make. addFragment and replaceFragment commit a transaction, record the fragment as current and
 * push it on mFragments, a stack kept next to the FragmentManager back stack; onBack and
 * clearFragmentBackStack pop both. Subclasses supply the layout id and can override initViews and
 * onFragmentBackStackChanged, which runs after each change.
 */
package sellera;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.Stack;

import pk.drasanix.pknews.R;

public abstract class ParentFragmentActivity extends AppCompatActivity
        implements MyBaseFragment.FragmentHelper {
    Toolbar toolbar;
    private Dialog dialog;
    private MyBaseFragment mCurrentFragment;

    private SharedPreferences prefs;

    /**
     * Every add or replace pushes here, whether or not addToBackstack is set.
     */
    private Stack<Fragment> mFragments = new Stack<Fragment>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // initViews runs right after the layout is set, so subclasses can find views in it.
        initViews(savedInstanceState);

    }


    public abstract int getLayoutId();

    public void initViews(Bundle savedInstanceState) {};

    @Override
    public void addFragment(MyBaseFragment fragment, String tag,
                            boolean clear, boolean addToBackstack) {
        addFragment(fragment, R.id.fragment_container,
                clear, addToBackstack);

    }



    public void addFragment(MyBaseFragment fragment, int container,
                            boolean clear, boolean addToBackstack) {
        // Clearing comes before the new transaction, so with clear set the new fragment lands
        // above the first back stack entry.
        if (clear)
            clearFragmentBackStack();
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(container,
                fragment);

        if (addToBackstack)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        // The current fragment changes at once, even though commit runs the transaction later.
        mCurrentFragment = fragment;
        mFragments.push(fragment);
        onFragmentBackStackChanged();

    }

    @Override
    public void replaceFragment(MyBaseFragment fragment, String tag,
                                boolean clear, boolean addToBackstack) {
        replaceFragment(fragment, R.id.fragment_container,
                clear, addToBackstack);
    }

    public void replaceFragment(final MyBaseFragment fragment, int container,
                                boolean clear, boolean addToBackstack) {
        if (clear)
            clearFragmentBackStack();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(container, fragment);

        if (addToBackstack)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        mCurrentFragment = fragment;
        mFragments.push(fragment);

        onFragmentBackStackChanged();
    }


    @Override
    public void onBack() {
        // With one entry or none there is nothing to return to in this activity, so it closes.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {

            // Any exception from popping, such as EmptyStackException from an empty mFragments, is
            // swallowed, and the change callback is then skipped.
            try {
                getSupportFragmentManager().popBackStack();

                // If the stack still holds entries, its top becomes current when it is a
                // MyBaseFragment and null otherwise; an emptied stack leaves current unchanged.
                mFragments.pop();
                if (!mFragments.empty()) {
                    mCurrentFragment = (!mFragments.isEmpty() && mFragments.peek() instanceof MyBaseFragment) ? (MyBaseFragment) mFragments
                            .peek() : null;
                }
                onFragmentBackStackChanged();
            } catch (Exception e) {
            }
        }

    }

    public void clearFragmentBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        // popBackStack is asynchronous, so the count does not change inside this loop. With 4
        // entries, 3 pops are queued, leaving the first; the own stack drops the same fragments.
        for (int i = 0; i < fm.getBackStackEntryCount() - 1; i++) {
            fm.popBackStack();
            mFragments.pop();
        }

    }

    public void onFragmentBackStackChanged() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = true;
        // Back is always consumed: it closes the activity at one entry or fewer and otherwise goes
        // through onBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                finish();
            } else {
                onBack();
            }
        } else {
            // Other keys get the default handling and its result.
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles, so a call while the keyboard is showing hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public MyBaseFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public void setCurrentFragment(MyBaseFragment mCurrentFragment) {
        this.mCurrentFragment = mCurrentFragment;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }


    public void setHeader(String header) {

    }

    @Override
    public void addbackButton() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            Toast.makeText(this,"2",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateHeader(String s) {

    }

    @Override
    public void showTimeToast(String text, int time) {

    }

    @Override
    public void showTestToast(String text) {
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }



    /**
     * True when no fragment is current, or when the current one has the same class name as f and f
     * does not allow duplicates. For example, with a current fragment of class A and a new A whose
     * allowDuplicateInstance returns false, the result is true; if it returns true, the result is
     * false.
     */
    public boolean isFragmentDuplication(MyBaseFragment f) {
        return (mCurrentFragment == null)
                || ((mCurrentFragment != null)
                && mCurrentFragment.getClass().getName()
                .equals(f.getClass().getName()) && !f
                .allowDuplicateInstance());

    }

    public MyBaseFragment getmCurrentFragment() {
        return mCurrentFragment;
    }
    /**
     * Size of mFragments, which can differ from the FragmentManager back stack count because every
     * add or replace is pushed.
     */
    public int getFragmentCount(){
        return mFragments.size();
    }
}
