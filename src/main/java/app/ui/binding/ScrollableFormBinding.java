/*
 * Binds the delivery page: a ConstraintLayout root with three tab buttons, four text views, a city
 * container, a scroll view, a frame and seven nested sections. bind calls a private constructor
 * that looks the top-level views up by id and passes them through the public constructor. It then
 * copies them into mutable alias fields and builds a small holder for each section, which searches
 * only inside that section's own root. AgreementSection serves twice, for sectionAgreement and for
 * sectionAgreementSelfTake. The public constructor alone sets only the final fields, so the
 * aliases and sections stay null unless the binding comes from bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDButton;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextView;
import com.talroren.patient.R;
import androidx.viewbinding.ViewBinding;

/**
 * A binding has two routes in: the public constructor stores views it is given, and bind goes
 * through the private one, which also looks views up and fills the aliases and sections.
 */
public final class ScrollableFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final PDButton firstButton;
    @NonNull
    public final PDButton secondButton;
    @NonNull
    public final PDButton thirdButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * The seven nested bindings, from checkBox to checkBoxItem, are set only from constructor
     * arguments. bind passes null for all of them, and the page sections are reached through
     * firstSection to seventhSection.
     */
    @NonNull
    public final CheckBoxBinding checkBox;
    @NonNull
    public final LoginFormBinding loginForm;
    @NonNull
    public final TripleTextBinding tripleText;
    @NonNull
    public final InputFormBinding inputForm;
    @NonNull
    public final EditTextFormBinding editTextForm;
    @NonNull
    public final TextPairBinding textPair;
    @NonNull
    public final CheckBoxItemBinding checkBoxItem;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final PDTextView firstTextView;
    @NonNull
    public final PDLinearLayout linearLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final PDTextView secondTextView;
    @NonNull
    public final PDTextView thirdTextView;
    @NonNull
    public final PDTextView fourthTextView;

    /**
     * Stores every argument as given, with no lookups, and sets none of the alias or section
     * fields declared below.
     */
    public ScrollableFormBinding(@NonNull ConstraintLayout root, @NonNull PDButton firstButton, @NonNull PDButton secondButton, @NonNull PDButton thirdButton, @NonNull ConstraintLayout contentLayout, @NonNull CheckBoxBinding checkBox, @NonNull LoginFormBinding loginForm, @NonNull TripleTextBinding tripleText, @NonNull InputFormBinding inputForm, @NonNull EditTextFormBinding editTextForm, @NonNull TextPairBinding textPair, @NonNull CheckBoxItemBinding checkBoxItem, @NonNull FrameLayout frameLayout, @NonNull PDTextView firstTextView, @NonNull PDLinearLayout linearLayout, @NonNull ScrollView scrollView, @NonNull PDTextView secondTextView, @NonNull PDTextView thirdTextView, @NonNull PDTextView fourthTextView) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.contentLayout = contentLayout;
        this.checkBox = checkBox;
        this.loginForm = loginForm;
        this.tripleText = tripleText;
        this.inputForm = inputForm;
        this.editTextForm = editTextForm;
        this.textPair = textPair;
        this.checkBoxItem = checkBoxItem;
        this.frameLayout = frameLayout;
        this.firstTextView = firstTextView;
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    // The delivery page (fragment_delivery_page) as DeliveryFragment and app/ui/delivery name it:
    // the way of delivery, its tabs, the city, and seven sections. Set once, by bind().
    @NonNull
    public PDTextView detailText;
    @NonNull
    public PDTextView statusText;
    @NonNull
    public PDButton primaryButton;
    @NonNull
    public PDButton secondaryButton;
    @NonNull
    public PDButton tertiaryButton;
    @NonNull
    public ConstraintLayout contentList;
    @NonNull
    public PDLinearLayout cityContainer;
    @NonNull
    public PDTextView headerText;
    @NonNull
    public PDTextView footerText;
    @NonNull
    public FrameLayout frameContainer;
    @NonNull
    public AgreementSection firstSection;
    @NonNull
    public CourierSection secondSection;
    @NonNull
    public DepartmentSection thirdSection;
    @NonNull
    public ReceiverSection fourthSection;
    @NonNull
    public PhoneSection fifthSection;
    @NonNull
    public PostBoxSection sixthSection;
    @NonNull
    public AgreementSection seventhSection;

    /**
     * Since this constructor is private, the full setup of lookups, aliases and sections runs only
     * when bind calls it.
     */
    private ScrollableFormBinding(@NonNull ConstraintLayout root) {
        // Positions matter here: btnTabCourier, btnTabDepartment and btnTabPostBox become
        // firstButton to thirdButton, contentList becomes contentLayout, and the seven nested
        // binding slots get null. Next come frameContainer as frameLayout, tvChangeDeliveryType as
        // firstTextView, cityContainer as linearLayout, scrollView, and then tvCity,
        // tvTypeDelivery and tvCityLabel as the second to fourth text views.
        this(root, root.findViewById(R.id.btnTabCourier), root.findViewById(R.id.btnTabDepartment),
                root.findViewById(R.id.btnTabPostBox), root.findViewById(R.id.contentList), null, null, null, null, null,
                null, null, root.findViewById(R.id.frameContainer), root.findViewById(R.id.tvChangeDeliveryType),
                root.findViewById(R.id.cityContainer), root.findViewById(R.id.scrollView), root.findViewById(R.id.tvCity),
                root.findViewById(R.id.tvTypeDelivery), root.findViewById(R.id.tvCityLabel));
        // this(...) has already filled the final fields, so these aliases copy real references.
        // The names do not follow the ids: detailText is tvTypeDelivery, statusText is
        // tvChangeDeliveryType, headerText is tvCity and footerText is tvCityLabel.
        detailText = thirdTextView;
        statusText = firstTextView;
        // primaryButton, secondaryButton and tertiaryButton are the courier, department and post
        // box tabs, in that order.
        primaryButton = firstButton;
        secondaryButton = secondButton;
        tertiaryButton = thirdButton;
        contentList = contentLayout;
        cityContainer = linearLayout;
        headerText = secondTextView;
        footerText = fourthTextView;
        frameContainer = frameLayout;
        // Each section looks up its views only inside its own section root. If a section id is
        // absent, findViewById returns null and that section's constructor throws
        // NullPointerException when it searches from the null root.
        firstSection = new AgreementSection(root.findViewById(R.id.sectionAgreement));
        secondSection = new CourierSection(root.findViewById(R.id.sectionCourier));
        thirdSection = new DepartmentSection(root.findViewById(R.id.sectionDepartment));
        fourthSection = new ReceiverSection(root.findViewById(R.id.sectionReceiver));
        fifthSection = new PhoneSection(root.findViewById(R.id.sectionPhone));
        sixthSection = new PostBoxSection(root.findViewById(R.id.sectionPostBox));
        // A second AgreementSection over a different root. Because each lookup is scoped to its
        // section root, each holder finds the cbAgreement and ivAgreement inside its own section,
        // and the two never share a view.
        seventhSection = new AgreementSection(root.findViewById(R.id.sectionAgreementSelfTake));
    }

    @NonNull
    public static ScrollableFormBinding bind(@NonNull View rootView) {
        // rootView must be a ConstraintLayout, or the cast throws ClassCastException before any
        // lookup runs.
        return new ScrollableFormBinding((ConstraintLayout) rootView);
    }

    /** An agreement to tick (cbAgreement), with an image beside it where the section has one. */
    public static final class AgreementSection {
        /**
         * The section root that every lookup below searches from.
         */
        @NonNull public final View root;
        @NonNull public final AppCompatCheckBox checkBox;
        /**
         * Holds the same object as checkBox, under the name other code reads.
         */
        @NonNull public final AppCompatCheckBox cbAgreementReturn;
        public final View squareImage;

        /**
         * Runs its lookups inside root only, so the same ids elsewhere on the page are not
         * matched.
         */
        AgreementSection(@NonNull View root) {
            this.root = root;
            this.checkBox = root.findViewById(R.id.cbAgreement);
            this.cbAgreementReturn = checkBox;
            this.squareImage = root.findViewById(R.id.ivAgreement);
        }
    }

    /** Delivery by courier: the street chosen from the list, the building and the apartment typed. */
    public static final class CourierSection {
        @NonNull public final View root;
        /**
         * firstText and inputStreet both hold the one tvStreet view, and it is a PDTextView, not
         * an editable field.
         */
        @NonNull public final PDTextView firstText;
        @NonNull public final PDTextView inputStreet;
        /**
         * secondText and tvLabelAddress are one tvLabelAddress view.
         */
        @NonNull public final PDTextView secondText;
        @NonNull public final PDTextView tvLabelAddress;
        /**
         * inputBuilding and inputApartment are typed only as View, so reaching class-specific
         * methods on them needs a cast.
         */
        @NonNull public final View inputBuilding;
        /**
         * secondInput is the building field, while firstInput below is the apartment field, the
         * reverse of the order they are looked up in.
         */
        @NonNull public final EditText secondInput;
        @NonNull public final EditText etBuilding;
        @NonNull public final View inputApartment;
        @NonNull public final EditText firstInput;
        @NonNull public final EditText etApartment;

        /**
         * Each pair of names is filled by one lookup and a copy, so the two names in a pair always
         * hold the same object.
         */
        CourierSection(@NonNull View root) {
            this.root = root;
            this.firstText = root.findViewById(R.id.tvStreet);
            this.inputStreet = firstText;
            this.secondText = root.findViewById(R.id.tvLabelAddress);
            this.tvLabelAddress = secondText;
            this.inputBuilding = root.findViewById(R.id.inputBuilding);
            this.secondInput = root.findViewById(R.id.etBuilding);
            this.etBuilding = secondInput;
            this.inputApartment = root.findViewById(R.id.inputApartment);
            this.firstInput = root.findViewById(R.id.etApartment);
            this.etApartment = firstInput;
        }
    }

    /** Delivery to a post department (a cargo one when crutches go too). */
    public static final class DepartmentSection {
        @NonNull public final View root;
        /**
         * thirdText and tvLabelDepartment hold one label view, and firstText and inputDepartment
         * hold the one tvDepartment view; this class has no secondText.
         */
        @NonNull public final PDTextView thirdText;
        @NonNull public final PDTextView tvLabelDepartment;
        /**
         * tvCargoInfo is the only view here with a single name.
         */
        @NonNull public final PDTextView tvCargoInfo;
        @NonNull public final PDTextView firstText;
        @NonNull public final PDTextView inputDepartment;

        /**
         * Looks up only inside root; tvCargoInfo is resolved the same way as the others, with no
         * condition.
         */
        DepartmentSection(@NonNull View root) {
            this.root = root;
            this.thirdText = root.findViewById(R.id.tvLabelDepartment);
            this.tvLabelDepartment = thirdText;
            this.tvCargoInfo = root.findViewById(R.id.tvCargoInfo);
            this.firstText = root.findViewById(R.id.tvDepartment);
            this.inputDepartment = firstText;
        }
    }

    /** The receiver's last and first names with their errors. */
    public static final class ReceiverSection {
        @NonNull public final View root;
        /**
         * firstText is the last-name label and thirdText the first-name label. secondInput and
         * etLastName share the last-name field, and firstInput and etFirstName share the
         * first-name field.
         */
        @NonNull public final PDTextView firstText;
        @NonNull public final PDTextInputEditText secondInput;
        @NonNull public final PDTextInputEditText etLastName;
        /**
         * The two error views are typed only as View, so their text cannot be set here without a
         * cast.
         */
        @NonNull public final View tvLastNameError;
        @NonNull public final PDTextView thirdText;
        @NonNull public final PDTextInputEditText firstInput;
        @NonNull public final PDTextInputEditText etFirstName;
        @NonNull public final View tvFirstNameError;

        /**
         * Looks up only inside root, with each label, field and error fetched once and the field
         * aliases copied from them.
         */
        ReceiverSection(@NonNull View root) {
            this.root = root;
            this.firstText = root.findViewById(R.id.tvLastNameLabel);
            this.secondInput = root.findViewById(R.id.etLastName);
            this.etLastName = secondInput;
            this.tvLastNameError = root.findViewById(R.id.tvLastNameError);
            this.thirdText = root.findViewById(R.id.tvFirstNameLabel);
            this.firstInput = root.findViewById(R.id.etFirstName);
            this.etFirstName = firstInput;
            this.tvFirstNameError = root.findViewById(R.id.tvFirstNameError);
        }
    }

    /** The receiver's phone: the country code (tapped to change the country) and the number. */
    public static final class PhoneSection {
        @NonNull public final View root;
        @NonNull public final PDTextView firstText;
        /**
         * inputPhoneNumber is a PDLinearLayout, while input and etPhoneNumber below hold the
         * editable number field itself.
         */
        @NonNull public final PDLinearLayout inputPhoneNumber;
        /**
         * innerLayout holds the llCountryCode view, typed only as View.
         */
        @NonNull public final View innerLayout;
        @NonNull public final ImageView ivFlag;
        @NonNull public final TextView tvPhoneCode;
        /**
         * input and etPhoneNumber are the same object, filled by one lookup of etPhoneNumber.
         */
        @NonNull public final EditText input;
        @NonNull public final EditText etPhoneNumber;
        @NonNull public final View tvPhoneError;

        /**
         * Every view is looked up inside this section's root, so ivFlag, tvPhoneCode and
         * tvPhoneError here are the ones in the phone section.
         */
        PhoneSection(@NonNull View root) {
            this.root = root;
            this.firstText = root.findViewById(R.id.tvPhoneLabel);
            this.inputPhoneNumber = root.findViewById(R.id.inputPhoneNumber);
            this.innerLayout = root.findViewById(R.id.llCountryCode);
            this.ivFlag = root.findViewById(R.id.ivFlag);
            this.tvPhoneCode = root.findViewById(R.id.tvPhoneCode);
            this.input = root.findViewById(R.id.etPhoneNumber);
            this.etPhoneNumber = input;
            this.tvPhoneError = root.findViewById(R.id.tvPhoneError);
        }
    }

    /** Delivery to a post box chosen from the list. */
    public static final class PostBoxSection {
        @NonNull public final View root;
        /**
         * secondText and tvLabelPostBox hold one label view.
         */
        @NonNull public final PDTextView secondText;
        @NonNull public final PDTextView tvLabelPostBox;
        /**
         * firstText and inputPostBox hold the one tvPostBox view, a text view rather than an
         * editable field.
         */
        @NonNull public final PDTextView firstText;
        @NonNull public final PDTextView inputPostBox;

        PostBoxSection(@NonNull View root) {
            this.root = root;
            this.secondText = root.findViewById(R.id.tvLabelPostBox);
            this.tvLabelPostBox = secondText;
            this.firstText = root.findViewById(R.id.tvPostBox);
            this.inputPostBox = firstText;
        }
    }
}
