/*
 * Binds the sixteen views that PersonInformationActivity declares with @Bind. Each view is looked
 * up by its resource id in the source and stored in the matching field. Twelve of them, the ones
 * in the activity's @OnClick list, also get click forwarding. Every forwarded click lands in the
 * single target.onViewClicked, which tells the views apart by id. unbind clears the same sixteen
 * fields, so bind must run first and the target must not reach for these views after unbind.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;

/**
 * The binder writes straight into the activity's fields, which works only because those fields are
 * not private and the binder sits in the same package; the type parameter lets a subclass of the
 * activity reuse it.
 */
public class PersonInformationActivity$$ViewBinder<T extends PersonInformationActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For an activity binding, ButterKnife passes the activity both as target and as source, and
     * the finder searches the source's views.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup: each step finds the view, casts it into its field
        // and, where there is a handler, attaches the listener to that same view before the next
        // lookup overwrites the local.
        View view;
        // findRequiredView throws when the id is absent, quoting this description in the message,
        // so a layout lacking any of these ids fails the whole bind rather than leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.person_information_sex_edt, "field 'personInformationSexEdt' and method 'onViewClicked'");
        // castView checks the found view against the field's type, EditText here, and throws with
        // this description when they differ.
        target.personInformationSexEdt = finder.castView(view, R.id.person_information_sex_edt, "field 'personInformationSexEdt'");
        // DebouncingOnClickListener ignores a click that follows another before the first has been
        // handled, so a quick double tap opens one dialog rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view itself, so onViewClicked switches on the id of whichever
                // view was tapped: the edit box here, its row in the blocks below.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.person_information_birthday_edt, "field 'personInformationBirthdayEdt' and method 'onViewClicked'");
        target.personInformationBirthdayEdt = finder.castView(view, R.id.person_information_birthday_edt, "field 'personInformationBirthdayEdt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.person_information_home_edt, "field 'personInformationHomeEdt' and method 'onViewClicked'");
        target.personInformationHomeEdt = finder.castView(view, R.id.person_information_home_edt, "field 'personInformationHomeEdt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.person_information_health_edt, "field 'personInformationHealthEdt' and method 'onViewClicked'");
        target.personInformationHealthEdt = finder.castView(view, R.id.person_information_health_edt, "field 'personInformationHealthEdt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The name box gets only its field and no listener, matching its absence from the @OnClick
        // list.
        view = finder.findRequiredView(source, R.id.person_name_edt, "field 'personNameEdt'");
        target.personNameEdt = finder.castView(view, R.id.person_name_edt, "field 'personNameEdt'");
        view = finder.findRequiredView(source, R.id.person_information_sex_rela, "field 'personInformationSexRela' and method 'onViewClicked'");
        target.personInformationSexRela = finder.castView(view, R.id.person_information_sex_rela, "field 'personInformationSexRela'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.person_information_birthday_rela, "field 'personInformationBirthdayRela' and method 'onViewClicked'");
        target.personInformationBirthdayRela = finder.castView(view, R.id.person_information_birthday_rela, "field 'personInformationBirthdayRela'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.person_information_home_rela, "field 'personInformationHomeRela' and method 'onViewClicked'");
        target.personInformationHomeRela = finder.castView(view, R.id.person_information_home_rela, "field 'personInformationHomeRela'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.person_information_health_rela, "field 'personInformationHealthRela' and method 'onViewClicked'");
        target.personInformationHealthRela = finder.castView(view, R.id.person_information_health_rela, "field 'personInformationHealthRela'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back arrow's click reaches the branch in onViewClicked that finishes the activity.
        view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
        target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title views are bound only so the activity can set the title text and read the title
        // bar's height; they take no clicks.
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, R.id.person_information_submit_tv, "field 'personInformationSubmitTv'");
        target.personInformationSubmitTv = finder.castView(view, R.id.person_information_submit_tv, "field 'personInformationSubmitTv'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        // Both photo views forward clicks; the activity asks for camera permission before opening
        // a photo chooser.
        view = finder.findRequiredView(source, R.id.person_information_idcard_img, "field 'personInformationIdcardImg' and method 'onViewClicked'");
        target.personInformationIdcardImg = finder.castView(view, R.id.person_information_idcard_img, "field 'personInformationIdcardImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.person_information_health_card_img, "field 'personInformationHealthCardImg' and method 'onViewClicked'");
        target.personInformationHealthCardImg = finder.castView(view, R.id.person_information_health_card_img, "field 'personInformationHealthCardImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.person_information_ok_btn, "field 'personInformationOkBtn' and method 'onViewClicked'");
        target.personInformationOkBtn = finder.castView(view, R.id.person_information_ok_btn, "field 'personInformationOkBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls every field that bind wrote, in the same order, dropping the references to the views;
     * the listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.personInformationSexEdt = null;
        target.personInformationBirthdayEdt = null;
        target.personInformationHomeEdt = null;
        target.personInformationHealthEdt = null;
        target.personNameEdt = null;
        target.personInformationSexRela = null;
        target.personInformationBirthdayRela = null;
        target.personInformationHomeRela = null;
        target.personInformationHealthRela = null;
        target.imageGoback = null;
        target.titleName = null;
        target.personInformationSubmitTv = null;
        target.title = null;
        target.personInformationIdcardImg = null;
        target.personInformationHealthCardImg = null;
        target.personInformationOkBtn = null;
    }
}
