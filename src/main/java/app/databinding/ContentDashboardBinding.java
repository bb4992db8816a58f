/*
 * Holds typed references to the views of the dashboard layout and offers static inflate and bind
 * entry points for the matching binding. Each public field is final and is set once by the
 * protected constructor from arguments supplied by a concrete subclass. A field's type comes from
 * that constructor, not from its name. The non-deprecated overloads fetch the default binding
 * component from DataBindingUtil and delegate to the deprecated ones. Those deprecated overloads
 * hand R.layout.content_dashboard to ViewDataBinding's inflateInternal or bind helpers. The class
 * declares no variables and does no binding work of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaza.preLogin.R;

public abstract class ContentDashboardBinding extends ViewDataBinding {
    @NonNull
    public final Button btn1;
    /**
     * Despite the btn prefix, btn2 is an AppCompatTextView, and btn3 and btn4 below are
     * RelativeLayouts. Code that treats them as buttons must go by these types.
     */
    @NonNull
    public final AppCompatTextView btn2;
    @NonNull
    public final RelativeLayout btn3;
    @NonNull
    public final RelativeLayout btn4;
    @NonNull
    public final ImageView img1;
    @NonNull
    public final ImageView img2;
    @NonNull
    public final ImageView img3;
    @NonNull
    public final ImageView img4;
    @NonNull
    public final ImageView img5;
    @NonNull
    public final ImageView img6;
    @NonNull
    public final ImageView img7;
    /**
     * img8 is a ToggleButton, not an ImageView, so it has a checked state that the other img
     * fields lack.
     */
    @NonNull
    public final ToggleButton img8;
    @NonNull
    public final ImageView img9;
    @NonNull
    public final ImageView img10;
    @NonNull
    public final ImageView img11;
    @NonNull
    public final ImageView img12;
    @NonNull
    public final ImageView img13;
    /**
     * The named layout fields and layout7 through layout13 are all RelativeLayout containers,
     * referenced directly so callers can attach listeners or change visibility on them.
     */
    @NonNull
    public final RelativeLayout layoutAfraLoan;
    @NonNull
    public final RelativeLayout layoutGift;
    @NonNull
    public final RelativeLayout layoutInquery;
    @NonNull
    public final RelativeLayout layoutMax;
    @NonNull
    public final RelativeLayout layoutReport;
    @NonNull
    public final RelativeLayout layoutRun;
    @NonNull
    public final RelativeLayout layout7;
    @NonNull
    public final RelativeLayout layout8;
    @NonNull
    public final RelativeLayout layout9;
    @NonNull
    public final RelativeLayout layout10;
    @NonNull
    public final RelativeLayout layout11;
    @NonNull
    public final RelativeLayout layout12;
    @NonNull
    public final RelativeLayout layout13;
    /**
     * The one list container in this binding. Its adapter and layout manager are not set here.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;
    @NonNull
    public final TextView text5;
    @NonNull
    public final TextView text6;
    @NonNull
    public final TextView text7;
    @NonNull
    public final TextView text8;
    @NonNull
    public final TextView text9;
    @NonNull
    public final TextView text10;
    @NonNull
    public final TextView text11;
    @NonNull
    public final TextView text12;

    /**
     * Parameters arrive in the same order as the fields. Swapping two of the same type, such as
     * two TextViews, still compiles but wires the wrong view, so the subclass call must stay in
     * step with this order. _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ContentDashboardBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, Button btn1, AppCompatTextView btn2,
                                      RelativeLayout btn3, RelativeLayout btn4, ImageView img1, ImageView img2,
                                      ImageView img3, ImageView img4, ImageView img5, ImageView img6,
                                      ImageView img7, ToggleButton img8, ImageView img9, ImageView img10,
                                      ImageView img11, ImageView img12, ImageView img13, RelativeLayout layoutAfraLoan,
                                      RelativeLayout layoutGift, RelativeLayout layoutInquery,
                                      RelativeLayout layoutMax, RelativeLayout layoutReport,
                                      RelativeLayout layoutRun, RelativeLayout layout7,
                                      RelativeLayout layout8, RelativeLayout layout9,
                                      RelativeLayout layout10, RelativeLayout layout11,
                                      RelativeLayout layout12, RelativeLayout layout13,
                                      RecyclerView recyclerView,
                                      TextView text1, TextView text2, TextView text3, TextView text4,
                                      TextView text5, TextView text6, TextView text7, TextView text8,
                                      TextView text9, TextView text10, TextView text11, TextView text12) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.img5 = img5;
        this.img6 = img6;
        this.img7 = img7;
        this.img8 = img8;
        this.img9 = img9;
        this.img10 = img10;
        this.img11 = img11;
        this.img12 = img12;
        this.img13 = img13;
        this.layoutAfraLoan = layoutAfraLoan;
        this.layoutGift = layoutGift;
        this.layoutInquery = layoutInquery;
        this.layoutMax = layoutMax;
        this.layoutReport = layoutReport;
        this.layoutRun = layoutRun;
        this.layout7 = layout7;
        this.layout8 = layout8;
        this.layout9 = layout9;
        this.layout10 = layout10;
        this.layout11 = layout11;
        this.layout12 = layout12;
        this.layout13 = layout13;
        this.recyclerView = recyclerView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
    }

    @NonNull
    public static ContentDashboardBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component. root and attachToRoot pass through
        // unchanged to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false. The returned root is not attached
        // anywhere, and the caller must add it to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentDashboardBinding bind(@NonNull View view) {
        // Binds a view that is already inflated. That view must come from the content_dashboard
        // layout for the cast in the overload below to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentDashboardBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here: inflateInternal inflates R.layout.content_dashboard and
        // returns its binding typed as this class.
        return ViewDataBinding.<ContentDashboardBinding>inflateInternal(inflater, R.layout.content_dashboard, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ContentDashboardBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        return ViewDataBinding.<ContentDashboardBinding>inflateInternal(inflater, R.layout.content_dashboard, null, false, component);
    }

    @Deprecated
    public static ContentDashboardBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever ViewDataBinding.bind returns for the content_dashboard layout id. The
        // cast is checked only at run time.
        return (ContentDashboardBinding) bind(component, view, R.layout.content_dashboard);
    }
}
