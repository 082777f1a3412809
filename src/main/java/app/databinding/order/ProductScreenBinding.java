/*
 * Groups the views of three different layouts under one set of field names. Each of the three
 * constructors takes its own layout's view types, stores them in shared Object fields, and records
 * a constant in classId: 0, 1 or 2. A caller reads classId first and casts each field to the type
 * that constructor received, since one field name holds unrelated view types across layouts. Each
 * constructor drops the app bar layout it is given, and getRoot returns root whatever classId is.
 */
package app.databinding.order;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.caltanor.core.ui.ClearFocusEditText;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Holds the views of one of three layouts that share this class.
 * {@link #classId} tells which constructor filled the fields, so every
 * view field except the root is typed as {@link Object}.
 *
 */
public final class ProductScreenBinding {

    /**
     * Which of the three layouts this binding holds: 0, 1 or 2.
     *
     */
    public final int classId;

    /**
     * The root view of the layout.
     *
     */
    public final RelativeLayout root;

    /**
     * LinearLayout in layouts 0 and 2, TabLayout in layout 1.
     */
    public final Object container;

    /**
     * ImageButton in layout 2, EditText in layout 0, CirclePageIndicator in layout 1.
     */
    public final Object addButton;

    /**
     * TextView in layouts 1 and 2, EditText in layout 0; a cast to TextView works in all three,
     * since EditText extends TextView.
     */
    public final Object titleText;

    /**
     * ClearFocusEditText in layout 2, EditText in layout 0, ViewPager2 in layout 1.
     */
    public final Object searchField;

    /**
     * ImageButton in layout 2, EditText in layout 0, TextView in layout 1.
     */
    public final Object closeButton;

    /**
     * FrameLayout in layout 2, EditText in layout 0, TextView in layout 1.
     */
    public final Object contentFrame;

    /**
     * TabLayout in layout 2, EditText in layout 0, TextView in layout 1.
     */
    public final Object tabLayout;

    /**
     * NestedScrollView in layout 2, EditText in layout 0, TextView in layout 1.
     */
    public final Object scrollView;

    /**
     * ImageView in layouts 0 and 2, RatingBar in layout 1.
     */
    public final Object imageView;

    /**
     * RecyclerView in layout 2, EditText in layout 0, TextView in layout 1.
     */
    public final Object recyclerView;

    /**
     * ImageButton in layout 2, EditText in layout 0, TextView in layout 1.
     */
    public final Object filterButton;

    /**
     * Button in layouts 0 and 2, TabLayout in layout 1.
     */
    public final Object submitButton;

    /**
     * TabLayout in layout 2, EditText in layout 0, RecyclerView in layout 1.
     */
    public final Object secondaryTabs;

    /**
     * TextView in layout 2, EditText in layout 0, RatingBar in layout 1.
     */
    public final Object firstLabel;

    /**
     * TextView in layout 2, EditText in layout 0, RatingBar in layout 1.
     */
    public final Object secondLabel;

    /**
     * TextView in layout 2, Toolbar in layouts 0 and 1.
     */
    public final Object thirdLabel;

    /**
     * ViewPager2 in layout 2, Spinner in layout 0, ListView in layout 1.
     */
    public final Object viewPager;

    /**
     * Creates the binding for the layout with class id 2.
     * The app bar layout is not kept.
     */
    public ProductScreenBinding(RelativeLayout root, ImageButton addButton, TextView titleText,
                                ClearFocusEditText searchField, ImageButton closeButton, Button submitButton,
                                FrameLayout contentFrame, LinearLayout container, TabLayout tabLayout,
                                NestedScrollView scrollView, ImageView imageView, RecyclerView recyclerView,
                                ImageButton filterButton, TabLayout secondaryTabs, AppBarLayout appBarLayout,
                                TextView firstLabel, TextView secondLabel, ViewPager2 viewPager,
                                TextView thirdLabel) {
        // The compiler picks this constructor from the argument types. Its classId constant tells
        // readers of the Object fields which casts hold.
        this.classId = 2;
        this.root = root;
        this.addButton = addButton;
        this.titleText = titleText;
        this.searchField = searchField;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        this.contentFrame = contentFrame;
        this.container = container;
        this.tabLayout = tabLayout;
        this.scrollView = scrollView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.filterButton = filterButton;
        this.secondaryTabs = secondaryTabs;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.viewPager = viewPager;
        this.thirdLabel = thirdLabel;
    }

    /**
     * Creates the binding for the layout with class id 0.
     * The app bar layout is not kept.
     */
    public ProductScreenBinding(RelativeLayout root, LinearLayout container, EditText addButton,
                                EditText titleText, EditText searchField, EditText closeButton,
                                EditText contentFrame, Spinner viewPager, EditText tabLayout,
                                EditText scrollView, EditText recyclerView, EditText filterButton,
                                Button submitButton, EditText secondaryTabs, EditText firstLabel,
                                Toolbar thirdLabel, AppBarLayout appBarLayout, ImageView imageView,
                                EditText secondLabel) {
        this.classId = 0;
        this.root = root;
        this.container = container;
        this.addButton = addButton;
        this.titleText = titleText;
        this.searchField = searchField;
        this.closeButton = closeButton;
        this.contentFrame = contentFrame;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.filterButton = filterButton;
        this.submitButton = submitButton;
        this.secondaryTabs = secondaryTabs;
        this.firstLabel = firstLabel;
        this.thirdLabel = thirdLabel;
        this.imageView = imageView;
        this.secondLabel = secondLabel;
    }

    /**
     * Creates the binding for the layout with class id 1.
     * The app bar layout is not kept.
     */
    public ProductScreenBinding(RelativeLayout root, TabLayout container, CirclePageIndicator addButton,
                                TextView titleText, ViewPager2 searchField, TextView closeButton,
                                TextView contentFrame, TextView tabLayout, TextView scrollView,
                                TextView recyclerView, TextView filterButton, RecyclerView secondaryTabs,
                                RatingBar firstLabel, RatingBar secondLabel, ListView viewPager,
                                TabLayout submitButton, Toolbar thirdLabel, AppBarLayout appBarLayout,
                                RatingBar imageView) {
        this.classId = 1;
        this.root = root;
        this.container = container;
        this.addButton = addButton;
        this.titleText = titleText;
        this.searchField = searchField;
        this.closeButton = closeButton;
        this.contentFrame = contentFrame;
        this.tabLayout = tabLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.filterButton = filterButton;
        this.secondaryTabs = secondaryTabs;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.viewPager = viewPager;
        this.submitButton = submitButton;
        this.thirdLabel = thirdLabel;
        this.imageView = imageView;
    }

    /**
     * Method that returns the root view of the layout.
     *
     * @return the root view of the layout.
     */
    public RelativeLayout getRoot() {
        // Every branch, including default, returns the same root field, so the result does not
        // depend on classId; an unexpected classId still returns root.
        switch (this.classId) {
            case 1:
                return this.root;
            case 2:
            default:
                return this.root;
        }
    }
}
