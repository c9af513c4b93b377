/*
 * Finds the thirteen views of the floating action button menu layout and keeps each in a public
 * field. inflate builds ica_bank_fab_menu detached, attaches it to parent on request and hands it
 * to bind. bind checks the main button, then fab1 to fab4, fabContainer1 to fabContainer4 and
 * fabText1 to fabText4, with each lookup nested in the previous success, and throws an error
 * naming the first absent id. The binding keeps no reference to the root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import se.velvivio.R;
import androidx.viewbinding.ViewBindings;

/**
 * Final with a private constructor, so bind is the only way to build one.
 */
public final class FabMenuBinding {
    /**
     * Found under R.id.fab; fabOne to fabFour come from fab1 to fab4, matching each word to its
     * digit.
     */
    public final FloatingActionButton fabMain;

    public final FloatingActionButton fabOne;

    public final FloatingActionButton fabTwo;

    public final FloatingActionButton fabThree;

    public final FloatingActionButton fabFour;

    /**
     * Containers and texts follow the same numbering: fabContainerOne comes from fabContainer1,
     * and fabTextOne from fabText1.
     */
    public final ConstraintLayout fabContainerOne;

    public final ConstraintLayout fabContainerTwo;

    public final ConstraintLayout fabContainerThree;

    public final ConstraintLayout fabContainerFour;

    public final TextView fabTextOne;

    public final TextView fabTextTwo;

    public final TextView fabTextThree;

    public final TextView fabTextFour;

    /**
     * rootView is not stored, so this binding offers no way back to the root view.
     */
    private FabMenuBinding(ConstraintLayout rootView, FloatingActionButton main,
                           FloatingActionButton one,
                           FloatingActionButton two,
                           FloatingActionButton three,
                           FloatingActionButton four,
                           ConstraintLayout containerOneLayout,
                           ConstraintLayout containerTwoLayout,
                           ConstraintLayout containerThreeLayout,
                           ConstraintLayout containerFourLayout,
                           TextView textOne, TextView textTwo,
                           TextView textThree, TextView textFour) {
        this.fabMain = main;
        this.fabOne = one;
        this.fabTwo = two;
        this.fabThree = three;
        this.fabFour = four;
        this.fabContainerOne = containerOneLayout;
        this.fabContainerTwo = containerTwoLayout;
        this.fabContainerThree = containerThreeLayout;
        this.fabContainerFour = containerFourLayout;
        this.fabTextOne = textOne;
        this.fabTextTwo = textTwo;
        this.fabTextThree = textThree;
        this.fabTextFour = textFour;
    }

    public static FabMenuBinding inflate(LayoutInflater inflater,
                                         ViewGroup parent,
                                         boolean attachToParent) {
        // Passing parent with attach false applies the parent's layout params to the root without
        // adding it.
        View root = inflater.inflate(R.layout.ica_bank_fab_menu, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All thirteen ids are required. A missing one throws NullPointerException, and a view of
     * another type, or a root that is not a ConstraintLayout, throws ClassCastException.
     */
    public static FabMenuBinding bind(View rootView) {
        int id;
        // id is set before each lookup so that, after a failure, it holds the id that was not
        // found.
        id = R.id.fab;
        FloatingActionButton fabMain = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
        if (fabMain != null) {
            // Lookup order decides which id is reported when several are missing: the earliest in
            // this chain wins.
            id = R.id.fab1;
            FloatingActionButton fabOne = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fabOne != null) {
                id = R.id.fab2;
                FloatingActionButton fabTwo = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
                if (fabTwo != null) {
                    id = R.id.fab3;
                    FloatingActionButton fabThree = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
                    if (fabThree != null) {
                        id = R.id.fab4;
                        FloatingActionButton fabFour = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
                        if (fabFour != null) {
                            // Example: with all five buttons present but fabContainer1 absent,
                            // control skips to the end with id equal to R.id.fabContainer1, and
                            // that resource name appears in the message.
                            id = R.id.fabContainer1;
                            ConstraintLayout fabContainerOneView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (fabContainerOneView != null) {
                                id = R.id.fabContainer2;
                                ConstraintLayout fabContainerTwoView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (fabContainerTwoView != null) {
                                    id = R.id.fabContainer3;
                                    ConstraintLayout fabContainerThreeView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (fabContainerThreeView != null) {
                                        id = R.id.fabContainer4;
                                        ConstraintLayout fabContainerFourView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (fabContainerFourView != null) {
                                            // The texts are cast to plain TextView, so any
                                            // TextView subclass under these ids passes the cast.
                                            id = R.id.fabText1;
                                            TextView fabTextOne = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (fabTextOne != null) {
                                                id = R.id.fabText2;
                                                TextView fabTextTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (fabTextTwo != null) {
                                                    id = R.id.fabText3;
                                                    TextView fabTextThree = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (fabTextThree != null) {
                                                        id = R.id.fabText4;
                                                        TextView fabTextFour = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (fabTextFour != null) {
                                                            // Reached only after all thirteen lookups returned
                                                            // views; the root must be a ConstraintLayout for the
                                                            // cast to succeed.
                                                            return new FabMenuBinding((ConstraintLayout) rootView, fabMain, fabOne, fabTwo,
                                                                    fabThree, fabFour, fabContainerOneView, fabContainerTwoView,
                                                                    fabContainerThreeView, fabContainerFourView, fabTextOne,
                                                                    fabTextTwo, fabTextThree, fabTextFour);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name has the package:type/name form, so the message identifies the missing
        // id directly.
        String missingId = rootView.getResources().getResourceName(id);
        // Every public field of a returned binding is therefore non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
