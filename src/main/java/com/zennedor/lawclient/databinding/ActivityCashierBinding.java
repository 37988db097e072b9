/*
 * Binds the activity_cashier layout, exposing a button, a content container, a rounded image, a
 * radio group with two radio buttons, the title view and seven text views as public final fields.
 * inflate inflates the layout and delegates to bind, which looks up fourteen views by ID one after
 * another. bind returns a populated instance only if all of them are found; otherwise it throws a
 * NullPointerException naming the first missing ID. An instance holds nothing beyond references
 * into the one view tree passed to bind.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityCashierBinding implements ViewBinding {
    public final QMUIButton btnPay;
    public final ConstraintLayout clContent;
    public final RoundedImageView imgCover;
    /**
     * rbGroup, rbWx and rbZfb are looked up independently. bind only checks that each ID exists
     * somewhere under the root, not that the two buttons are children of the group.
     */
    public final RadioGroup rbGroup;
    public final RadioButton rbWx;
    public final RadioButton rbZfb;
    /**
     * Kept private and returned by getRoot; it is the view given to bind, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TitleView titleView;
    public final TextView tvAddObj;
    public final TextView tvCompanyName;
    public final TextView tvCompanyType;
    public final TextView tvContact;
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView tvTime;

    private ActivityCashierBinding(ConstraintLayout rootView, QMUIButton btnPay, ConstraintLayout clContent, RoundedImageView imgCover, RadioGroup rbGroup, RadioButton rbWx, RadioButton rbZfb, TitleView titleView, TextView tvAddObj, TextView tvCompanyName, TextView tvCompanyType, TextView tvContact, TextView tvName, TextView tvPrice, TextView tvTime) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.clContent = clContent;
        this.imgCover = imgCover;
        this.rbGroup = rbGroup;
        this.rbWx = rbWx;
        this.rbZfb = rbZfb;
        this.titleView = titleView;
        this.tvAddObj = tvAddObj;
        this.tvCompanyName = tvCompanyName;
        this.tvCompanyType = tvCompanyType;
        this.tvContact = tvContact;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvTime = tvTime;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCashierBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to inflate with attach set to false, so it only provides layout
     * parameters. Attachment happens through addView, which needs a non-null parent whenever
     * attachToParent is true.
     */
    public static ActivityCashierBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cashier, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the whole tree under rootView, not just its direct children. Each cast
     * assumes the layout declares that ID with the matching class; a different widget type under
     * the same ID throws ClassCastException instead of the NullPointerException below.
     */
    public static ActivityCashierBinding bind(View rootView) {
        // id starts at the first ID and is overwritten just before each findViewById, so it always
        // names the lookup in progress.
        int id = R.id.btnPay;
        QMUIButton btnPay = (QMUIButton) rootView.findViewById(R.id.btnPay);
        if (btnPay != null) {
            id = R.id.clContent;
            ConstraintLayout clContent = (ConstraintLayout) rootView.findViewById(R.id.clContent);
            if (clContent != null) {
                id = R.id.imgCover;
                RoundedImageView imgCover = (RoundedImageView) rootView.findViewById(R.id.imgCover);
                if (imgCover != null) {
                    id = R.id.rbGroup;
                    RadioGroup rbGroup = (RadioGroup) rootView.findViewById(R.id.rbGroup);
                    if (rbGroup != null) {
                        id = R.id.rbWx;
                        RadioButton rbWx = (RadioButton) rootView.findViewById(R.id.rbWx);
                        if (rbWx != null) {
                            id = R.id.rbZfb;
                            RadioButton rbZfb = (RadioButton) rootView.findViewById(R.id.rbZfb);
                            if (rbZfb != null) {
                                id = R.id.titleView;
                                TitleView titleView = (TitleView) rootView.findViewById(R.id.titleView);
                                if (titleView != null) {
                                    id = R.id.tvAddObj;
                                    TextView tvAddObj = (TextView) rootView.findViewById(R.id.tvAddObj);
                                    if (tvAddObj != null) {
                                        id = R.id.tvCompanyName;
                                        TextView tvCompanyName = (TextView) rootView.findViewById(R.id.tvCompanyName);
                                        if (tvCompanyName != null) {
                                            id = R.id.tvCompanyType;
                                            TextView tvCompanyType = (TextView) rootView.findViewById(R.id.tvCompanyType);
                                            if (tvCompanyType != null) {
                                                id = R.id.tvContact;
                                                TextView tvContact = (TextView) rootView.findViewById(R.id.tvContact);
                                                if (tvContact != null) {
                                                    id = R.id.tvName;
                                                    TextView tvName = (TextView) rootView.findViewById(R.id.tvName);
                                                    if (tvName != null) {
                                                        id = R.id.tvPrice;
                                                        TextView tvPrice = (TextView) rootView.findViewById(R.id.tvPrice);
                                                        if (tvPrice != null) {
                                                            id = R.id.tvTime;
                                                            TextView tvTime = (TextView) rootView.findViewById(R.id.tvTime);
                                                            if (tvTime != null) {
                                                                // Arguments are positional. Swapping two parameters
                                                                // of the same type, such as any of the seven
                                                                // TextViews, would still compile but would put views
                                                                // in the wrong fields.
                                                                return new ActivityCashierBinding((ConstraintLayout) rootView, btnPay, clContent, imgCover, rbGroup, rbWx, rbZfb, titleView, tvAddObj, tvCompanyName, tvCompanyType, tvContact, tvName, tvPrice, tvTime);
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
        }
        // getResourceName turns the numeric ID into its package:type/entry name. For example, if
        // tvPrice is absent, id holds R.id.tvPrice here and tvTime was never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
