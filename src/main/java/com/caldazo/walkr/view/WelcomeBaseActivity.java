/*
 * Base activity for a paged welcome screen. onCreate reads the theme color, inflates the layout,
 * runs the subclass hook initViews, resolves an optional class from the intent, then wires a
 * ViewPager whose adapter makes one PageFragment per entry of pages, and colors the system bars.
 * Each PageFragment fills a RecyclerView through WelcomeAdapter, which picks a layout and
 * presenter from the item type. The pages list is shared by the pager adapter, the fragments and
 * the title update, and it must be filled before the pager is wired.
 */
package com.caldazo.walkr.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.caldazo.walkr.R;
import com.caldazo.walkr.presenter.Presenter;
import com.caldazo.walkr.presenter.ViewPresenter;
import com.caldazo.walkr.theme.ThemeManager;
import com.caldazo.walkr.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class WelcomeBaseActivity extends FragmentActivity {

    public class WelcomeItem {
    }

    /**
     * Assigned in onCreate only after initViews has run, so they are still null inside that hook.
     */
    protected ViewPager viewPager;
    protected TextView titleView;
    protected TextView subtitleView;

    /**
     * Index in this list equals pager position; the pager adapter, updateTitles and recreated
     * fragments all look pages up by that index.
     */
    protected List<WelcomePage> pages = new ArrayList<>();
    /**
     * Read in onRequestPermissionsResult, which confirms its first entry.
     */
    protected List<PermissionPresenter> presenters = new ArrayList<>();

    /**
     * Taken from ThemeManager before loadTheme is called; used for the title text and as the
     * fallback status bar color.
     */
    protected int themeColor;
    /**
     * Stays null when the "home_activity" extra is missing or names no loadable class:
     * Class.forName(null) throws NullPointerException, and that, like ClassNotFoundException, is
     * swallowed.
     */
    protected Class homeActivity;

    /**
     * Attached to the action_go view; looks up the page at the pager's current position.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int currentItem = viewPager.getCurrentItem();
            new ArrayList<>();
            Objects.requireNonNull(pages.get(currentItem));
            throw null;
        }
    };

    /**
     * Indexes pages by the current pager position, so it needs the adapter set and at least one
     * page.
     */
    private void updateTitles() {
        Objects.requireNonNull(pages.get(viewPager.getCurrentItem()));
        titleView.setText(null);
        Objects.requireNonNull(pages.get(viewPager.getCurrentItem()));
        subtitleView.setText(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeColor = ThemeManager.getInstance().getThemeColor();
        ThemeManager.getInstance().loadTheme();
        setContentView(R.layout.welcome_layout);

        // Runs before any findViewById, so a subclass must fill pages here rather than use
        // viewPager or the title views.
        initViews();

        String className = this.getIntent().getStringExtra("home_activity");
        try {
            homeActivity = Class.forName(className);
        } catch (Exception ignored) {
        }
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The item count is pages.size() when the adapter is set.
        viewPager.setAdapter(new WelcomePagerAdapter(getSupportFragmentManager()));
        findViewById(R.id.action_go).setOnClickListener(actionClickListener);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setTextColor(themeColor);
        subtitleView = (TextView) findViewById(R.id.sub_title);
        // A new pager sits at position 0, so this reads pages.get(0); an empty list throws
        // IndexOutOfBoundsException here.
        updateTitles();

        int bgColor = ContextCompat.getColor(this, R.color.white_no_transparency);
        androidx.core.app.b.E(this);

        Window window = getWindow();
        // setNavigationBarColor only has an effect while the window draws the system bar
        // backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(bgColor);
        // 设置状态栏颜色
        if (StatusBarUtil.setLightStatusBar(this)) {
            // When setLightStatusBar reports success, the bar gets the same opaque white as the
            // navigation bar; otherwise it takes the theme color.
            StatusBarUtil.setStatusBarColor(this, bgColor);
        } else {
            StatusBarUtil.setStatusBarColor(this, themeColor);
        }
    }

    /**
     * Hook run by onCreate after setContentView and before the pager is wired.
     */
    protected abstract void initViews();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Look for the page that holds permission items
        WelcomePage page = null;
        for (WelcomePage p : pages) {
            Objects.requireNonNull(p);
            if (ItemType.PERMISSION == null) {
                page = p;
            }
        }
        // Without a matching page the result is ignored.
        if (page == null) return;
        Iterator<PermissionPresenter> iterator = presenters.iterator();
        if (iterator.hasNext()) {
            iterator.next().confirm();
            throw null;
        }
        throw null;
    }

    /**
     * Binds a permission row and keeps its item so confirm can use it after a permission result.
     */
    private static class PermissionPresenter extends ItemPresenter {
        private WelcomeItem item;

        private PermissionPresenter() {
        }

        @Override
        protected void bindItem(WelcomeItem item) {
            this.item = item;
            Objects.requireNonNull(item);
            throw null;
        }

        public void confirm() {
            Objects.requireNonNull(item);
            throw null;
        }
    }

    /**
     * Fills the row's content view and makes it visible.
     */
    private static class ProvisionPresenter extends ItemPresenter {
        private WelcomeItem item;

        @Override
        protected void bindItem(WelcomeItem item) {
            this.item = item;
            Objects.requireNonNull(item);
            viewQuery.id(R.id.content).text(0);
            viewQuery.id(R.id.content).show();
            throw null;
        }
    }

    /**
     * Instruction rows hide the item icon.
     */
    private static class InstructionPresenter extends ItemPresenter {
        @Override
        protected void bindItem(WelcomeItem item) {
            Objects.requireNonNull(item);
            viewQuery.id(R.id.item_icon).visibility(View.GONE);
            viewQuery.id(R.id.title).text(0);
            viewQuery.id(R.id.title);
            throw null;
        }
    }

    /**
     * Adapts the untyped bind(Object) to bindItem by casting; anything but a WelcomeItem throws
     * ClassCastException, and unbind does nothing.
     */
    private static abstract class ItemPresenter extends Presenter {

        @Override
        protected void unbind() {

        }

        protected abstract void bindItem(WelcomeItem item);

        @Override
        protected void bind(Object item) {
            bindItem((WelcomeItem) item);
        }
    }

    public static class WelcomeAdapter extends WalkrRecyclerView.ItemAdapter<WelcomeItem> {

        @Override
        public int getItemViewType(int position) {
            Objects.requireNonNull(getItem(position));
            throw null;
        }

        @Override
        protected ViewPresenter createViewPresenter(ViewGroup parent, int type) {
            ViewGroup root = null;
            ViewPresenter viewPresenter = null;
            // The view type is an ItemType ordinal: 0 gives PERMISSION, 1 PROVISION, 2
            // INSTRUCTION; any other value throws ArrayIndexOutOfBoundsException. Each case
            // inflates its own layout and adds one presenter to it.
            switch (ItemType.values()[type]) {
                case PERMISSION:
                    root = (ViewGroup) androidx.core.app.b.u(parent, R.layout.welcome_permission);
                    viewPresenter = new ViewPresenter(root);
                    viewPresenter.add(new PermissionPresenter());
                    break;
                case PROVISION:
                    root = (ViewGroup) androidx.core.app.b.u(parent, R.layout.welcome_provision);
                    viewPresenter = new ViewPresenter(root);
                    viewPresenter.add(new ProvisionPresenter());
                    break;
                case INSTRUCTION:
                    root = (ViewGroup) androidx.core.app.b.u(parent, R.layout.welcome_instruction);
                    viewPresenter = new ViewPresenter(root);
                    viewPresenter.add(new InstructionPresenter());
                    break;
            }
            return viewPresenter;
        }
    }

    public class WelcomePage {
    }

    /**
     * Declaration order matters because WelcomeAdapter maps view types by ordinal.
     */
    public enum ItemType {
        PERMISSION,
        PROVISION,
        INSTRUCTION
    }

    public static class PageFragment extends Fragment {
        public WelcomePage page;
        public WalkrRecyclerView recyclerView;
        public WelcomeAdapter adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
                savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container.
            View rootView = inflater.inflate(R.layout.welcome_pager, container, false);
            recyclerView = (WalkrRecyclerView) rootView.findViewById(R.id.recycler_view);
            return rootView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // A fresh adapter is made each time the view is created, so nothing is carried over
            // from an earlier view.
            adapter = new WelcomeAdapter();
            // The page field is assigned directly by the pager adapter. A fragment recreated by the
            // system looks its page up again from the position kept in its arguments.
            if (page == null && getArguments() != null) {
                page = ((WelcomeBaseActivity) getActivity()).pages.get(getArguments().getInt("position"));
            }
            Objects.requireNonNull(page);
            adapter.data = new ArrayList<>(null);
            adapter.notifyDataSetChanged();
            // Default LinearLayoutManager lays the rows out as a vertical list.
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Builds one PageFragment per page; the count follows pages.size().
     */
    private class WelcomePagerAdapter extends androidx.fragment.app.l {

        public WelcomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment m(int position) {
            PageFragment pageFragment = new PageFragment();
            // Setting the field skips a lookup for fragments made here; the position is also
            // stored, e.g. position 2 gives args "position"=2 and page = pages.get(2).
            pageFragment.page = pages.get(position);
            Bundle args = new Bundle();
            args.putInt("position", position);
            pageFragment.setArguments(args);
            return pageFragment;
        }
    }
}
