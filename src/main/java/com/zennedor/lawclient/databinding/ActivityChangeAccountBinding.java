/*
 * Binds the activity_change_account layout, exposing a submit button, two edit texts, the title
 * view and a text view as typed fields. inflate creates the layout and passes its root to bind.
 * bind fetches the five views by ID in order and either builds an instance or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityChangeAccountBinding implements ViewBinding {

    public final QMUIButton btnSubmit;
    public final EditText editNewCode;
    public final EditText editNewTel;
    private final ConstraintLayout rootView;
    public final TitleView titleView;
    public final TextView tvNewCode;

    /**
     * Only bind calls this constructor, so instances exist only for view trees where all five
     * views were found.
     */
    private ActivityChangeAccountBinding(ConstraintLayout rootView, QMUIButton btnSubmit, EditText editNewCode, EditText editNewTel, TitleView titleView, TextView tvNewCode) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.editNewCode = editNewCode;
        this.editNewTel = editNewTel;
        this.titleView = titleView;
        this.tvNewCode = tvNewCode;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityChangeAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for layout parameters only and is attached separately; attachToParent
     * true with a null parent fails at addView.
     */
    public static ActivityChangeAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If, say, btnSubmit and editNewCode exist but editNewTel does not, id is R.id.editNewTel when
     * the throw is reached, and titleView and tvNewCode are never looked up.
     */
    public static ActivityChangeAccountBinding bind(View rootView) {
        int id = R.id.btnSubmit;
        QMUIButton btnSubmit = (QMUIButton) rootView.findViewById(R.id.btnSubmit);
        if (btnSubmit != null) {
            id = R.id.editNewCode;
            EditText editNewCode = (EditText) rootView.findViewById(R.id.editNewCode);
            if (editNewCode != null) {
                id = R.id.editNewTel;
                EditText editNewTel = (EditText) rootView.findViewById(R.id.editNewTel);
                if (editNewTel != null) {
                    id = R.id.titleView;
                    TitleView titleView = (TitleView) rootView.findViewById(R.id.titleView);
                    if (titleView != null) {
                        id = R.id.tvNewCode;
                        TextView tvNewCode = (TextView) rootView.findViewById(R.id.tvNewCode);
                        if (tvNewCode != null) {
                            return new ActivityChangeAccountBinding((ConstraintLayout) rootView, btnSubmit, editNewCode, editNewTel, titleView, tvNewCode);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
