/*
 * Holds the text strings for one language, plus the code of that language, as separate String
 * fields in a mutable bean with one getter and one setter per field. Every field starts null on a
 * new instance, and every getter turns null into the empty string, so an unfilled bean reads as
 * all empty strings. Setters store whatever they are given with no checks, and a later null makes
 * the getter fall back to empty again. No accessor touches another field, so setters can run in
 * any order and each getter reflects only the last value written to its own field.
 */
package com.galdarix.mainlib.bean;

public class LanguageDataBean {

    /**
     * 语言列表的语言代码
     */
    private String languageCode;

    /**
     * Under the JavaBeans naming rules this getter and setLanguageCode form the property
     * languageCode; a code that was never set comes back as "" rather than null.
     */
    public String getLanguageCode() {
        return languageCode == null ? "" : languageCode;
    }
    /**
     * Stores the reference unchanged; passing null or "" both make getLanguageCode return "", so
     * the two cannot be told apart afterwards.
     */
    public void setLanguageCode(String languageCode) {
        // The explicit this is needed because the parameter has the same name as the field and
        // would otherwise shadow it.
        this.languageCode = languageCode;
    }

    /**
     * Starts null, like every field of a new instance, so getGTM_All_photos returns "" until the
     * setter runs.
     */
    private String GTM_All_photos;
    public String getGTM_All_photos() {
        return GTM_All_photos == null ? "" : GTM_All_photos;
    }
    /**
     * The parameter differs from the field only in letter case, which Java treats as a different
     * name, so the bare assignment writes the field without this.
     */
    public void setGTM_All_photos(String gtm_All_photos) {
        GTM_All_photos = gtm_All_photos;
    }

    /**
     * Because the two letters after get are upper case, JavaBeans decapitalization leaves the
     * property name as GTM_Complete.
     */
    private String GTM_Complete;
    public String getGTM_Complete() {
        return GTM_Complete == null ? "" : GTM_Complete;
    }
    public void setGTM_Complete(String gtm_Complete) {
        GTM_Complete = gtm_Complete;
    }

    /**
     * A value is returned exactly as set, spaces included: setting " Gallery " makes the getter
     * return that nine-character string.
     */
    private String GTM_Gallery;
    public String getGTM_Gallery() {
        return GTM_Gallery == null ? "" : GTM_Gallery;
    }
    public void setGTM_Gallery(String gtm_Gallery) {
        GTM_Gallery = gtm_Gallery;
    }

    private String GTM_Selected;
    public String getGTM_Selected() {
        // Only the null reference is replaced; an empty string stored by the setter fails the same
        // comparison and is returned itself.
        return GTM_Selected == null ? "" : GTM_Selected;
    }
    public void setGTM_Selected(String gtm_Selected) {
        GTM_Selected = gtm_Selected;
    }

    private String GTM_aboutGtm;
    public String getGTM_aboutGtm() {
        return GTM_aboutGtm == null ? "" : GTM_aboutGtm;
    }
    /**
     * Any length is accepted; nothing here trims or checks the text.
     */
    public void setGTM_aboutGtm(String gtm_aboutGtm) {
        GTM_aboutGtm = gtm_aboutGtm;
    }

    private String GTM_account;
    public String getGTM_account() {
        // Concatenating this result with other text never inserts the word null, which Java would
        // produce for a null String operand.
        return GTM_account == null ? "" : GTM_account;
    }
    public void setGTM_account(String gtm_account) {
        GTM_account = gtm_account;
    }

    /**
     * Overwritten on each set call; only the most recent value is visible through the getter.
     */
    private String GTM_accountDeleting;
    public String getGTM_accountDeleting() {
        return GTM_accountDeleting == null ? "" : GTM_accountDeleting;
    }
    public void setGTM_accountDeleting(String gtm_accountDeleting) {
        GTM_accountDeleting = gtm_accountDeleting;
    }

    private String GTM_accountLogin;
    public String getGTM_accountLogin() {
        return GTM_accountLogin == null ? "" : GTM_accountLogin;
    }
    /**
     * Returns void, so setters on this bean cannot be chained in one expression.
     */
    public void setGTM_accountLogin(String gtm_accountLogin) {
        GTM_accountLogin = gtm_accountLogin;
    }

    private String GTM_accountSecurityCenter;
    public String getGTM_accountSecurityCenter() {
        // The getter does not write "" back, so the field itself stays null after a read of an
        // unset value.
        return GTM_accountSecurityCenter == null ? "" : GTM_accountSecurityCenter;
    }
    public void setGTM_accountSecurityCenter(String gtm_accountSecurityCenter) {
        GTM_accountSecurityCenter = gtm_accountSecurityCenter;
    }

    /**
     * The suffix is all lower case after the prefix; the getter and setter use that exact
     * spelling, so callers must too.
     */
    private String GTM_accountphoneemail;
    public String getGTM_accountphoneemail() {
        return GTM_accountphoneemail == null ? "" : GTM_accountphoneemail;
    }
    public void setGTM_accountphoneemail(String gtm_accountphoneemail) {
        GTM_accountphoneemail = gtm_accountphoneemail;
    }

    private String GTM_agree;
    public String getGTM_agree() {
        // Callers testing for a missing value should use isEmpty() on this result, because a null
        // check here would never succeed.
        return GTM_agree == null ? "" : GTM_agree;
    }
    public void setGTM_agree(String gtm_agree) {
        GTM_agree = gtm_agree;
    }

    /**
     * Independent of GTM_All_photos and GTM_Gallery; setting one leaves the others untouched.
     */
    private String GTM_album;
    public String getGTM_album() {
        return GTM_album == null ? "" : GTM_album;
    }
    public void setGTM_album(String gtm_album) {
        GTM_album = gtm_album;
    }

    private String GTM_announcement;
    public String getGTM_announcement() {
        return GTM_announcement == null ? "" : GTM_announcement;
    }
    /**
     * Stores the caller's String reference; Java Strings are immutable, so code holding the same
     * reference cannot alter what the getter returns.
     */
    public void setGTM_announcement(String gtm_announcement) {
        GTM_announcement = gtm_announcement;
    }

    private String GTM_applyRole;
    public String getGTM_applyRole() {
        // Each call reads the field anew, so a value set after an earlier read shows up on the
        // next call.
        return GTM_applyRole == null ? "" : GTM_applyRole;
    }
    public void setGTM_applyRole(String gtm_applyRole) {
        GTM_applyRole = gtm_applyRole;
    }

    /**
     * Example: set "List", then set null; the getter first returns "List", then "" after the
     * second call.
     */
    private String GTM_approvalList;
    public String getGTM_approvalList() {
        return GTM_approvalList == null ? "" : GTM_approvalList;
    }
    public void setGTM_approvalList(String gtm_approvalList) {
        GTM_approvalList = gtm_approvalList;
    }

    private String GTM_areYouSureToClear;
    public String getGTM_areYouSureToClear() {
        return GTM_areYouSureToClear == null ? "" : GTM_areYouSureToClear;
    }
    /**
     * Setting the same text twice has no effect beyond the first assignment.
     */
    public void setGTM_areYouSureToClear(String gtm_areYouSureToClear) {
        GTM_areYouSureToClear = gtm_areYouSureToClear;
    }

    private String GTM_attachment;
    public String getGTM_attachment() {
        // The ternary is evaluated on every call; no default is cached in the instance.
        return GTM_attachment == null ? "" : GTM_attachment;
    }
    public void setGTM_attachment(String gtm_attachment) {
        GTM_attachment = gtm_attachment;
    }

    /**
     * Has no initializer, so it holds the null that Java gives reference fields by default, which
     * the getter hides from callers.
     */
    private String GTM_attendance;
    public String getGTM_attendance() {
        return GTM_attendance == null ? "" : GTM_attendance;
    }
    public void setGTM_attendance(String gtm_attendance) {
        GTM_attendance = gtm_attendance;
    }

    private String GTM_back;
    public String getGTM_back() {
        // The result can be the receiver of equals or length() without a guard, since it is never
        // null.
        return GTM_back == null ? "" : GTM_back;
    }
    public void setGTM_back(String gtm_back) {
        GTM_back = gtm_back;
    }

    private String GTM_basicInformation;
    public String getGTM_basicInformation() {
        return GTM_basicInformation == null ? "" : GTM_basicInformation;
    }
    /**
     * No validation runs here, so a caller that wants to reject blank text must do so before
     * calling.
     */
    public void setGTM_basicInformation(String gtm_basicInformation) {
        GTM_basicInformation = gtm_basicInformation;
    }

    private String GTM_byContinuingYouAgreeToOur;
    public String getGTM_byContinuingYouAgreeToOur() {
        // Text of any form passes through unchanged, including line breaks or placeholder markers
        // within it.
        return GTM_byContinuingYouAgreeToOur == null ? "" : GTM_byContinuingYouAgreeToOur;
    }
    public void setGTM_byContinuingYouAgreeToOur(String gtm_byContinuingYouAgreeToOur) {
        GTM_byContinuingYouAgreeToOur = gtm_byContinuingYouAgreeToOur;
    }

    private String GTM_cancel;
    public String getGTM_cancel() {
        return GTM_cancel == null ? "" : GTM_cancel;
    }
    /**
     * A null argument is legal and puts the field back to its initial state.
     */
    public void setGTM_cancel(String gtm_cancel) {
        GTM_cancel = gtm_cancel;
    }

    private String GTM_cannotBeTheSameAs;
    public String getGTM_cannotBeTheSameAs() {
        // An unset field and an empty one both yield a zero-length result, so length() on it is 0
        // in either case.
        return GTM_cannotBeTheSameAs == null ? "" : GTM_cannotBeTheSameAs;
    }
    public void setGTM_cannotBeTheSameAs(String gtm_cannotBeTheSameAs) {
        GTM_cannotBeTheSameAs = gtm_cannotBeTheSameAs;
    }

    /**
     * Private, so only this class's accessors touch it; outside code goes through the getter and
     * setter.
     */
    private String GTM_cannotRecognizeClickHereFor;
    public String getGTM_cannotRecognizeClickHereFor() {
        return GTM_cannotRecognizeClickHereFor == null ? "" : GTM_cannotRecognizeClickHereFor;
    }
    public void setGTM_cannotRecognizeClickHereFor(String gtm_cannotRecognizeClickHereFor) {
        GTM_cannotRecognizeClickHereFor = gtm_cannotRecognizeClickHereFor;
    }

    private String GTM_changeAvatar;
    public String getGTM_changeAvatar() {
        return GTM_changeAvatar == null ? "" : GTM_changeAvatar;
    }
    /**
     * The parameter is spelled gtm_changeAvatar with a lower-case prefix, so it does not shadow
     * the field GTM_changeAvatar.
     */
    public void setGTM_changeAvatar(String gtm_changeAvatar) {
        GTM_changeAvatar = gtm_changeAvatar;
    }

    private String GTM_changeEmail;
    public String getGTM_changeEmail() {
        // Returns the stored object itself when non-null; no new String is built on read.
        return GTM_changeEmail == null ? "" : GTM_changeEmail;
    }
    public void setGTM_changeEmail(String gtm_changeEmail) {
        GTM_changeEmail = gtm_changeEmail;
    }

    /**
     * Separate from GTM_changePasswordSuccessfully below; each has its own field and accessors.
     */
    private String GTM_changePassword;
    public String getGTM_changePassword() {
        return GTM_changePassword == null ? "" : GTM_changePassword;
    }
    public void setGTM_changePassword(String gtm_changePassword) {
        GTM_changePassword = gtm_changePassword;
    }

    private String GTM_changePasswordSuccessfully;
    public String getGTM_changePasswordSuccessfully() {
        // Example: after setGTM_changePasswordSuccessfully("Done") this returns "Done"; on a new
        // instance it returns "".
        return GTM_changePasswordSuccessfully == null ? "" : GTM_changePasswordSuccessfully;
    }
    public void setGTM_changePasswordSuccessfully(String gtm_changePasswordSuccessfully) {
        GTM_changePasswordSuccessfully = gtm_changePasswordSuccessfully;
    }

    private String GTM_changePhoneNumber;
    public String getGTM_changePhoneNumber() {
        return GTM_changePhoneNumber == null ? "" : GTM_changePhoneNumber;
    }
    /**
     * Leaves every other field as it was; each setter writes only its own field.
     */
    public void setGTM_changePhoneNumber(String gtm_changePhoneNumber) {
        GTM_changePhoneNumber = gtm_changePhoneNumber;
    }

    /**
     * A distinct property from GTM_changeSuccessful; a value set on one is not visible through the
     * other's getter.
     */
    private String GTM_changeSucceeded;
    public String getGTM_changeSucceeded() {
        return GTM_changeSucceeded == null ? "" : GTM_changeSucceeded;
    }
    public void setGTM_changeSucceeded(String gtm_changeSucceeded) {
        GTM_changeSucceeded = gtm_changeSucceeded;
    }

    private String GTM_changeSuccessful;
    public String getGTM_changeSuccessful() {
        // Same null-to-empty rule as its neighbour, applied to this field alone.
        return GTM_changeSuccessful == null ? "" : GTM_changeSuccessful;
    }
    public void setGTM_changeSuccessful(String gtm_changeSuccessful) {
        GTM_changeSuccessful = gtm_changeSuccessful;
    }

    private String GTM_clearCache;
    public String getGTM_clearCache() {
        return GTM_clearCache == null ? "" : GTM_clearCache;
    }
    /**
     * Nothing else in the class reacts to this call; it only replaces the stored text.
     */
    public void setGTM_clearCache(String gtm_clearCache) {
        GTM_clearCache = gtm_clearCache;
    }

    /**
     * Under JavaBeans naming the property name equals this field name, since the getter's suffix
     * starts with two capitals.
     */
    private String GTM_clickOnTheAttachmentToPreview;
    public String getGTM_clickOnTheAttachmentToPreview() {
        return GTM_clickOnTheAttachmentToPreview == null ? "" : GTM_clickOnTheAttachmentToPreview;
    }
    public void setGTM_clickOnTheAttachmentToPreview(String gtm_clickOnTheAttachmentToPreview) {
        GTM_clickOnTheAttachmentToPreview = gtm_clickOnTheAttachmentToPreview;
    }

    private String GTM_close;
    public String getGTM_close() {
        // The test is against null only, so a whitespace-only value such as " " is returned with
        // length 1.
        return GTM_close == null ? "" : GTM_close;
    }
    public void setGTM_close(String gtm_close) {
        GTM_close = gtm_close;
    }

    private String GTM_commonlanguage;
    public String getGTM_commonlanguage() {
        return GTM_commonlanguage == null ? "" : GTM_commonlanguage;
    }
    /**
     * Stores null as given; the getter, not the setter, is where null becomes an empty string.
     */
    public void setGTM_commonlanguage(String gtm_commonlanguage) {
        GTM_commonlanguage = gtm_commonlanguage;
    }

    private String GTM_confirm;
    public String getGTM_confirm() {
        // Never returns null, so the result can be passed straight to any call that rejects null
        // arguments.
        return GTM_confirm == null ? "" : GTM_confirm;
    }
    public void setGTM_confirm(String gtm_confirm) {
        GTM_confirm = gtm_confirm;
    }

    /**
     * Holds text only; nothing in this class reads locations or coordinates.
     */
    private String GTM_confirmMyLocation;
    public String getGTM_confirmMyLocation() {
        return GTM_confirmMyLocation == null ? "" : GTM_confirmMyLocation;
    }
    public void setGTM_confirmMyLocation(String gtm_confirmMyLocation) {
        GTM_confirmMyLocation = gtm_confirmMyLocation;
    }

    private String GTM_confirmPassword;
    public String getGTM_confirmPassword() {
        return GTM_confirmPassword == null ? "" : GTM_confirmPassword;
    }
    /**
     * No link to GTM_password or GTM_enterYourPasswordAgain exists in the code; each is set and
     * read on its own.
     */
    public void setGTM_confirmPassword(String gtm_confirmPassword) {
        GTM_confirmPassword = gtm_confirmPassword;
    }

    private String GTM_copy;
    public String getGTM_copy() {
        // A read before the setter runs yields blank text instead of null.
        return GTM_copy == null ? "" : GTM_copy;
    }
    public void setGTM_copy(String gtm_copy) {
        GTM_copy = gtm_copy;
    }

    private String GTM_country;
    public String getGTM_country() {
        return GTM_country == null ? "" : GTM_country;
    }
    /**
     * Overwrites any earlier value; no history of previous values is kept.
     */
    public void setGTM_country(String gtm_country) {
        GTM_country = gtm_country;
    }

    private String GTM_currentCountryIs;
    public String getGTM_currentCountryIs() {
        // A trailing space in the stored text is kept, which matters if callers append more text
        // to this result.
        return GTM_currentCountryIs == null ? "" : GTM_currentCountryIs;
    }
    public void setGTM_currentCountryIs(String gtm_currentCountryIs) {
        GTM_currentCountryIs = gtm_currentCountryIs;
    }

    /**
     * Unrelated in code to GTM_email, GTM_emailAddress and GTM_newEmail; each keeps its own value.
     */
    private String GTM_currentEmail;
    public String getGTM_currentEmail() {
        return GTM_currentEmail == null ? "" : GTM_currentEmail;
    }
    public void setGTM_currentEmail(String gtm_currentEmail) {
        GTM_currentEmail = gtm_currentEmail;
    }

    private String GTM_currentLanguage;
    public String getGTM_currentLanguage() {
        // Not tied to languageCode; changing the code leaves this text as it was, and the reverse.
        return GTM_currentLanguage == null ? "" : GTM_currentLanguage;
    }
    public void setGTM_currentLanguage(String gtm_currentLanguage) {
        GTM_currentLanguage = gtm_currentLanguage;
    }

    private String GTM_currentLocation;
    public String getGTM_currentLocation() {
        return GTM_currentLocation == null ? "" : GTM_currentLocation;
    }
    /**
     * Plain assignment: no event fires and no other field is refreshed when this text changes.
     */
    public void setGTM_currentLocation(String gtm_currentLocation) {
        GTM_currentLocation = gtm_currentLocation;
    }

    private String GTM_currentPhoneNumber;
    public String getGTM_currentPhoneNumber() {
        // Example: setting "" and then reading gives "", the same result as never setting it.
        return GTM_currentPhoneNumber == null ? "" : GTM_currentPhoneNumber;
    }
    public void setGTM_currentPhoneNumber(String gtm_currentPhoneNumber) {
        GTM_currentPhoneNumber = gtm_currentPhoneNumber;
    }

    /**
     * Distinct from GTM_deleteMyAccount; each holds its own string.
     */
    private String GTM_deleteAccount;
    public String getGTM_deleteAccount() {
        return GTM_deleteAccount == null ? "" : GTM_deleteAccount;
    }
    public void setGTM_deleteAccount(String gtm_deleteAccount) {
        GTM_deleteAccount = gtm_deleteAccount;
    }

    private String GTM_deleteMyAccount;
    public String getGTM_deleteMyAccount() {
        return GTM_deleteMyAccount == null ? "" : GTM_deleteMyAccount;
    }
    /**
     * Accepts null to undo an earlier value, after which the getter returns "".
     */
    public void setGTM_deleteMyAccount(String gtm_deleteMyAccount) {
        GTM_deleteMyAccount = gtm_deleteMyAccount;
    }

    private String GTM_deleteSuccess;
    public String getGTM_deleteSuccess() {
        // Because null is swapped for "", isEmpty() on the result is true before any set and after
        // setting null or "".
        return GTM_deleteSuccess == null ? "" : GTM_deleteSuccess;
    }
    public void setGTM_deleteSuccess(String gtm_deleteSuccess) {
        GTM_deleteSuccess = gtm_deleteSuccess;
    }

    private String GTM_details;
    public String getGTM_details() {
        return GTM_details == null ? "" : GTM_details;
    }
    /**
     * The field holds the same String object the caller passed; no copy is made.
     */
    public void setGTM_details(String gtm_details) {
        GTM_details = gtm_details;
    }

    /**
     * Only text; nothing here compares versions or reads version numbers.
     */
    private String GTM_detectedTheLatestVersion;
    public String getGTM_detectedTheLatestVersion() {
        return GTM_detectedTheLatestVersion == null ? "" : GTM_detectedTheLatestVersion;
    }
    public void setGTM_detectedTheLatestVersion(String gtm_detectedTheLatestVersion) {
        GTM_detectedTheLatestVersion = gtm_detectedTheLatestVersion;
    }

    private String GTM_doYouReallyWantTo;
    public String getGTM_doYouReallyWantTo() {
        // Separate from GTM_doYouReallyWantToSignOut, whose name extends this one; setting one
        // leaves the other unchanged.
        return GTM_doYouReallyWantTo == null ? "" : GTM_doYouReallyWantTo;
    }
    public void setGTM_doYouReallyWantTo(String gtm_doYouReallyWantTo) {
        GTM_doYouReallyWantTo = gtm_doYouReallyWantTo;
    }

    private String GTM_doYouReallyWantToSignOut;
    public String getGTM_doYouReallyWantToSignOut() {
        return GTM_doYouReallyWantToSignOut == null ? "" : GTM_doYouReallyWantToSignOut;
    }
    /**
     * Same shadow-free assignment as the other GTM_ setters: parameter and field names differ in
     * the case of the first three letters.
     */
    public void setGTM_doYouReallyWantToSignOut(String gtm_doYouReallyWantToSignOut) {
        GTM_doYouReallyWantToSignOut = gtm_doYouReallyWantToSignOut;
    }

    private String GTM_doYouWantGoogleMap;
    public String getGTM_doYouWantGoogleMap() {
        // The result is never null, so it can be used directly where a null argument would throw.
        return GTM_doYouWantGoogleMap == null ? "" : GTM_doYouWantGoogleMap;
    }
    public void setGTM_doYouWantGoogleMap(String gtm_doYouWantGoogleMap) {
        GTM_doYouWantGoogleMap = gtm_doYouWantGoogleMap;
    }

    private String GTM_done;
    public String getGTM_done() {
        return GTM_done == null ? "" : GTM_done;
    }
    /**
     * The text is not normalised in any way; the exact object passed in is what later reads
     * return.
     */
    public void setGTM_done(String gtm_done) {
        GTM_done = gtm_done;
    }

    /**
     * A counterpart field GTM_singleDial lies further down; the two are unrelated in code.
     */
    private String GTM_doubleDial;
    public String getGTM_doubleDial() {
        return GTM_doubleDial == null ? "" : GTM_doubleDial;
    }
    public void setGTM_doubleDial(String gtm_doubleDial) {
        GTM_doubleDial = gtm_doubleDial;
    }

    private String GTM_email;
    public String getGTM_email() {
        // Zero-length result on a new bean; set text to see it returned unchanged.
        return GTM_email == null ? "" : GTM_email;
    }
    public void setGTM_email(String gtm_email) {
        GTM_email = gtm_email;
    }

    private String GTM_emailAddress;
    public String getGTM_emailAddress() {
        return GTM_emailAddress == null ? "" : GTM_emailAddress;
    }
    /**
     * No format check is made on the argument; any string is accepted.
     */
    public void setGTM_emailAddress(String gtm_emailAddress) {
        GTM_emailAddress = gtm_emailAddress;
    }

    private String GTM_emailIsNull;
    public String getGTM_emailIsNull() {
        // Returns whatever text was stored, or "" when unset; it does not test any email value.
        return GTM_emailIsNull == null ? "" : GTM_emailIsNull;
    }
    public void setGTM_emailIsNull(String gtm_emailIsNull) {
        GTM_emailIsNull = gtm_emailIsNull;
    }

    private String GTM_emailMustMatchTheRegisteredEmail;
    public String getGTM_emailMustMatchTheRegisteredEmail() {
        return GTM_emailMustMatchTheRegisteredEmail == null ? "" : GTM_emailMustMatchTheRegisteredEmail;
    }
    /**
     * Pure storage; no comparison of emails happens in this bean.
     */
    public void setGTM_emailMustMatchTheRegisteredEmail(String gtm_emailMustMatchTheRegisteredEmail) {
        GTM_emailMustMatchTheRegisteredEmail = gtm_emailMustMatchTheRegisteredEmail;
    }

    /**
     * A text value like the others, not a number; stored and returned as a String.
     */
    private String GTM_employeeId;
    public String getGTM_employeeId() {
        return GTM_employeeId == null ? "" : GTM_employeeId;
    }
    public void setGTM_employeeId(String gtm_employeeId) {
        GTM_employeeId = gtm_employeeId;
    }

    private String GTM_englishCharacterAmpnumberDigitShould;
    public String getGTM_englishCharacterAmpnumberDigitShould() {
        // Returned verbatim, with no escaping or formatting applied.
        return GTM_englishCharacterAmpnumberDigitShould == null ? "" : GTM_englishCharacterAmpnumberDigitShould;
    }
    public void setGTM_englishCharacterAmpnumberDigitShould(String gtm_englishCharacterAmpnumberDigitShould) {
        GTM_englishCharacterAmpnumberDigitShould = gtm_englishCharacterAmpnumberDigitShould;
    }

    private String GTM_enterANewEmailAddress;
    public String getGTM_enterANewEmailAddress() {
        return GTM_enterANewEmailAddress == null ? "" : GTM_enterANewEmailAddress;
    }
    /**
     * The last call wins: set "a" then "b" and the getter returns "b".
     */
    public void setGTM_enterANewEmailAddress(String gtm_enterANewEmailAddress) {
        GTM_enterANewEmailAddress = gtm_enterANewEmailAddress;
    }

    /**
     * Kept apart from GTM_enterNewPasswordAgain; the two fields are set and read independently.
     */
    private String GTM_enterNewPassword;
    public String getGTM_enterNewPassword() {
        return GTM_enterNewPassword == null ? "" : GTM_enterNewPassword;
    }
    public void setGTM_enterNewPassword(String gtm_enterNewPassword) {
        GTM_enterNewPassword = gtm_enterNewPassword;
    }

    private String GTM_enterNewPasswordAgain;
    public String getGTM_enterNewPasswordAgain() {
        // Never returns null, so the result can be handed to String.format or a StringBuilder
        // without a guard.
        return GTM_enterNewPasswordAgain == null ? "" : GTM_enterNewPasswordAgain;
    }
    public void setGTM_enterNewPasswordAgain(String gtm_enterNewPasswordAgain) {
        GTM_enterNewPasswordAgain = gtm_enterNewPasswordAgain;
    }

    private String GTM_enterNewPhoneNumber;
    public String getGTM_enterNewPhoneNumber() {
        return GTM_enterNewPhoneNumber == null ? "" : GTM_enterNewPhoneNumber;
    }
    /**
     * No trimming: a value with a trailing newline keeps it when read back.
     */
    public void setGTM_enterNewPhoneNumber(String gtm_enterNewPhoneNumber) {
        GTM_enterNewPhoneNumber = gtm_enterNewPhoneNumber;
    }

    private String GTM_enterPhone;
    public String getGTM_enterPhone() {
        // Reads the field once per call; there is no lazy load or lookup behind it.
        return GTM_enterPhone == null ? "" : GTM_enterPhone;
    }
    public void setGTM_enterPhone(String gtm_enterPhone) {
        GTM_enterPhone = gtm_enterPhone;
    }

    /**
     * A reference field defaulting to null; the accessors below hide that default from callers.
     */
    private String GTM_enterUserName;
    public String getGTM_enterUserName() {
        return GTM_enterUserName == null ? "" : GTM_enterUserName;
    }
    public void setGTM_enterUserName(String gtm_enterUserName) {
        GTM_enterUserName = gtm_enterUserName;
    }

    private String GTM_enterVerificationCode;
    public String getGTM_enterVerificationCode() {
        return GTM_enterVerificationCode == null ? "" : GTM_enterVerificationCode;
    }
    /**
     * Setting null is allowed and makes the getter report an empty string again.
     */
    public void setGTM_enterVerificationCode(String gtm_enterVerificationCode) {
        GTM_enterVerificationCode = gtm_enterVerificationCode;
    }

    private String GTM_enterYourAccount;
    public String getGTM_enterYourAccount() {
        // Example: a new bean gives "", and after setGTM_enterYourAccount(" x ") it gives " x "
        // with both spaces.
        return GTM_enterYourAccount == null ? "" : GTM_enterYourAccount;
    }
    public void setGTM_enterYourAccount(String gtm_enterYourAccount) {
        GTM_enterYourAccount = gtm_enterYourAccount;
    }

    /**
     * Not linked to the other enter or pleaseEnter fields; each field stands alone.
     */
    private String GTM_enterYourEmail;
    public String getGTM_enterYourEmail() {
        return GTM_enterYourEmail == null ? "" : GTM_enterYourEmail;
    }
    public void setGTM_enterYourEmail(String gtm_enterYourEmail) {
        GTM_enterYourEmail = gtm_enterYourEmail;
    }

    private String GTM_enterYourName;
    public String getGTM_enterYourName() {
        return GTM_enterYourName == null ? "" : GTM_enterYourName;
    }
    /**
     * No length limit; very long text is stored as is.
     */
    public void setGTM_enterYourName(String gtm_enterYourName) {
        GTM_enterYourName = gtm_enterYourName;
    }

    private String GTM_enterYourPasswordAgain;
    public String getGTM_enterYourPasswordAgain() {
        // An empty result means the field was never set, set to null or set to ""; callers cannot
        // tell which.
        return GTM_enterYourPasswordAgain == null ? "" : GTM_enterYourPasswordAgain;
    }
    public void setGTM_enterYourPasswordAgain(String gtm_enterYourPasswordAgain) {
        GTM_enterYourPasswordAgain = gtm_enterYourPasswordAgain;
    }

    private String GTM_enterYourPhoneNumber;
    public String getGTM_enterYourPhoneNumber() {
        return GTM_enterYourPhoneNumber == null ? "" : GTM_enterYourPhoneNumber;
    }
    /**
     * Void and unchecked, so it cannot fail for any String input, null included.
     */
    public void setGTM_enterYourPhoneNumber(String gtm_enterYourPhoneNumber) {
        GTM_enterYourPhoneNumber = gtm_enterYourPhoneNumber;
    }

    /**
     * Separate from GTM_userId and GTM_pleaseEnterUserId, each with its own value.
     */
    private String GTM_enterYourUserId;
    public String getGTM_enterYourUserId() {
        return GTM_enterYourUserId == null ? "" : GTM_enterYourUserId;
    }
    public void setGTM_enterYourUserId(String gtm_enterYourUserId) {
        GTM_enterYourUserId = gtm_enterYourUserId;
    }

    private String GTM_enteredPasswordsDifferpleaseEnterAgain;
    public String getGTM_enteredPasswordsDifferpleaseEnterAgain() {
        // The getter name repeats the field's exact spelling, including the lower-case p mid-name;
        // callers must use it as written.
        return GTM_enteredPasswordsDifferpleaseEnterAgain == null ? "" : GTM_enteredPasswordsDifferpleaseEnterAgain;
    }
    public void setGTM_enteredPasswordsDifferpleaseEnterAgain(String gtm_enteredPasswordsDifferpleaseEnterAgain) {
        GTM_enteredPasswordsDifferpleaseEnterAgain = gtm_enteredPasswordsDifferpleaseEnterAgain;
    }

    private String GTM_errorQueryMultiple;
    public String getGTM_errorQueryMultiple() {
        return GTM_errorQueryMultiple == null ? "" : GTM_errorQueryMultiple;
    }
    /**
     * Stores text only; nothing here runs or counts queries.
     */
    public void setGTM_errorQueryMultiple(String gtm_errorQueryMultiple) {
        GTM_errorQueryMultiple = gtm_errorQueryMultiple;
    }

    /**
     * Separate from GTM_basicInformation; both exist side by side with their own accessors.
     */
    private String GTM_essentialInformation;
    public String getGTM_essentialInformation() {
        return GTM_essentialInformation == null ? "" : GTM_essentialInformation;
    }
    public void setGTM_essentialInformation(String gtm_essentialInformation) {
        GTM_essentialInformation = gtm_essentialInformation;
    }

    private String GTM_existingAccount;
    public String getGTM_existingAccount() {
        // The result can be concatenated or compared without a null guard, since null is mapped to
        // "".
        return GTM_existingAccount == null ? "" : GTM_existingAccount;
    }
    public void setGTM_existingAccount(String gtm_existingAccount) {
        GTM_existingAccount = gtm_existingAccount;
    }

    /**
     * The underscore inside the suffix is kept; JavaBeans naming leaves the property as
     * GTM_exit_app.
     */
    private String GTM_exit_app;
    public String getGTM_exit_app() {
        return GTM_exit_app == null ? "" : GTM_exit_app;
    }
    public void setGTM_exit_app(String gtm_exit_app) {
        GTM_exit_app = gtm_exit_app;
    }

    private String GTM_fieldNewPasswordCouldNot;
    public String getGTM_fieldNewPasswordCouldNot() {
        return GTM_fieldNewPasswordCouldNot == null ? "" : GTM_fieldNewPasswordCouldNot;
    }
    /**
     * Overwrites without comparing to the old value; equal and different input are stored the same
     * way.
     */
    public void setGTM_fieldNewPasswordCouldNot(String gtm_fieldNewPasswordCouldNot) {
        GTM_fieldNewPasswordCouldNot = gtm_fieldNewPasswordCouldNot;
    }

    private String GTM_fieldVerificationCodeIsNot;
    public String getGTM_fieldVerificationCodeIsNot() {
        // Text only; no verification code is checked here.
        return GTM_fieldVerificationCodeIsNot == null ? "" : GTM_fieldVerificationCodeIsNot;
    }
    public void setGTM_fieldVerificationCodeIsNot(String gtm_fieldVerificationCodeIsNot) {
        GTM_fieldVerificationCodeIsNot = gtm_fieldVerificationCodeIsNot;
    }

    private String GTM_fileDoesNotExist;
    public String getGTM_fileDoesNotExist() {
        // Does not touch the file system; it only returns stored text or "".
        return GTM_fileDoesNotExist == null ? "" : GTM_fileDoesNotExist;
    }
    public void setGTM_fileDoesNotExist(String gtm_fileDoesNotExist) {
        GTM_fileDoesNotExist = gtm_fileDoesNotExist;
    }

    private String GTM_fileFormatPreviewIsCurrently;
    public String getGTM_fileFormatPreviewIsCurrently() {
        return GTM_fileFormatPreviewIsCurrently == null ? "" : GTM_fileFormatPreviewIsCurrently;
    }
    /**
     * Plain store; readers see the new text on their next getter call.
     */
    public void setGTM_fileFormatPreviewIsCurrently(String gtm_fileFormatPreviewIsCurrently) {
        GTM_fileFormatPreviewIsCurrently = gtm_fileFormatPreviewIsCurrently;
    }

    /**
     * Its accessor names copy this field name letter for letter, so callers must use
     * getGTM_filedNewPasswordAndUser as written.
     */
    private String GTM_filedNewPasswordAndUser;
    public String getGTM_filedNewPasswordAndUser() {
        return GTM_filedNewPasswordAndUser == null ? "" : GTM_filedNewPasswordAndUser;
    }
    public void setGTM_filedNewPasswordAndUser(String gtm_filedNewPasswordAndUser) {
        GTM_filedNewPasswordAndUser = gtm_filedNewPasswordAndUser;
    }

    private String GTM_filedPhoneOrEmailCannot;
    public String getGTM_filedPhoneOrEmailCannot() {
        // Never null, so isEmpty() is the test for a missing value.
        return GTM_filedPhoneOrEmailCannot == null ? "" : GTM_filedPhoneOrEmailCannot;
    }
    public void setGTM_filedPhoneOrEmailCannot(String gtm_filedPhoneOrEmailCannot) {
        GTM_filedPhoneOrEmailCannot = gtm_filedPhoneOrEmailCannot;
    }

    /**
     * Distinct from GTM_done and GTM_Complete; each keeps its own value.
     */
    private String GTM_finish;
    public String getGTM_finish() {
        return GTM_finish == null ? "" : GTM_finish;
    }
    public void setGTM_finish(String gtm_finish) {
        GTM_finish = gtm_finish;
    }

    private String GTM_forgetPassword;
    public String getGTM_forgetPassword() {
        return GTM_forgetPassword == null ? "" : GTM_forgetPassword;
    }
    /**
     * Assignment only; no other field is reset when this one changes.
     */
    public void setGTM_forgetPassword(String gtm_forgetPassword) {
        GTM_forgetPassword = gtm_forgetPassword;
    }

    private String GTM_getCode;
    /**
     * The field name already contains get after the prefix, so the getter reads getGTM_getCode;
     * under JavaBeans naming the property is GTM_getCode.
     */
    public String getGTM_getCode() {
        return GTM_getCode == null ? "" : GTM_getCode;
    }
    public void setGTM_getCode(String gtm_getCode) {
        GTM_getCode = gtm_getCode;
    }

    private String GTM_getMyLocation;
    public String getGTM_getMyLocation() {
        return GTM_getMyLocation == null ? "" : GTM_getMyLocation;
    }
    /**
     * The setter is named setGTM_getMyLocation because the field name contains get; it still just
     * stores the argument.
     */
    public void setGTM_getMyLocation(String gtm_getMyLocation) {
        GTM_getMyLocation = gtm_getMyLocation;
    }

    private String GTM_goToSystemSettingsAnd;
    public String getGTM_goToSystemSettingsAnd() {
        // Does not open settings or ask for permissions; it returns stored text only.
        return GTM_goToSystemSettingsAnd == null ? "" : GTM_goToSystemSettingsAnd;
    }
    public void setGTM_goToSystemSettingsAnd(String gtm_goToSystemSettingsAnd) {
        GTM_goToSystemSettingsAnd = gtm_goToSystemSettingsAnd;
    }

    /**
     * Independent of GTM_iGotIt and GTM_noted; setting one leaves the rest as they were.
     */
    private String GTM_gotIt;
    public String getGTM_gotIt() {
        return GTM_gotIt == null ? "" : GTM_gotIt;
    }
    public void setGTM_gotIt(String gtm_gotIt) {
        GTM_gotIt = gtm_gotIt;
    }

    private String GTM_helpCenter;
    public String getGTM_helpCenter() {
        return GTM_helpCenter == null ? "" : GTM_helpCenter;
    }
    /**
     * Null passes through to the field; the null-to-empty rule lives only in the getter.
     */
    public void setGTM_helpCenter(String gtm_helpCenter) {
        GTM_helpCenter = gtm_helpCenter;
    }

    private String GTM_home;
    public String getGTM_home() {
        // An unset field returns the literal "", so repeated reads of unset fields yield the same
        // interned empty string object.
        return GTM_home == null ? "" : GTM_home;
    }
    public void setGTM_home(String gtm_home) {
        GTM_home = gtm_home;
    }

    private String GTM_hotline;
    public String getGTM_hotline() {
        return GTM_hotline == null ? "" : GTM_hotline;
    }
    /**
     * Holds whatever text is passed; no phone formatting or dialing happens here.
     */
    public void setGTM_hotline(String gtm_hotline) {
        GTM_hotline = gtm_hotline;
    }

    private String GTM_iAmAan;
    public String getGTM_iAmAan() {
        // The getter spells the suffix as the field does, lower-case i first; the property stays
        // GTM_iAmAan because G and T are capitals.
        return GTM_iAmAan == null ? "" : GTM_iAmAan;
    }
    public void setGTM_iAmAan(String gtm_iAmAan) {
        GTM_iAmAan = gtm_iAmAan;
    }

    private String GTM_iGotIt;
    public String getGTM_iGotIt() {
        return GTM_iGotIt == null ? "" : GTM_iGotIt;
    }
    /**
     * Stored independently of GTM_gotIt even though the names differ only by the leading i.
     */
    public void setGTM_iGotIt(String gtm_iGotIt) {
        GTM_iGotIt = gtm_iGotIt;
    }

    /**
     * Text only; no checkbox or agreement state is kept in this bean.
     */
    private String GTM_iHaveCheckedAgreedWith;
    public String getGTM_iHaveCheckedAgreedWith() {
        return GTM_iHaveCheckedAgreedWith == null ? "" : GTM_iHaveCheckedAgreedWith;
    }
    public void setGTM_iHaveCheckedAgreedWith(String gtm_iHaveCheckedAgreedWith) {
        GTM_iHaveCheckedAgreedWith = gtm_iHaveCheckedAgreedWith;
    }

    private String GTM_identity;
    public String getGTM_identity() {
        // Same null-to-empty fallback; no role or identity value is parsed here.
        return GTM_identity == null ? "" : GTM_identity;
    }
    public void setGTM_identity(String gtm_identity) {
        GTM_identity = gtm_identity;
    }

    private String GTM_inputBarcode;
    public String getGTM_inputBarcode() {
        return GTM_inputBarcode == null ? "" : GTM_inputBarcode;
    }
    /**
     * No barcode parsing; the argument is stored as given.
     */
    public void setGTM_inputBarcode(String gtm_inputBarcode) {
        GTM_inputBarcode = gtm_inputBarcode;
    }

    /**
     * Text only; this class does not check which apps are installed.
     */
    private String GTM_installGoogleMaps;
    public String getGTM_installGoogleMaps() {
        return GTM_installGoogleMaps == null ? "" : GTM_installGoogleMaps;
    }
    public void setGTM_installGoogleMaps(String gtm_installGoogleMaps) {
        GTM_installGoogleMaps = gtm_installGoogleMaps;
    }

    /**
     * Holds a message string; no phone number is validated by this bean.
     */
    private String GTM_invalidPhoneNumber;
    public String getGTM_invalidPhoneNumber() {
        return GTM_invalidPhoneNumber == null ? "" : GTM_invalidPhoneNumber;
    }
    public void setGTM_invalidPhoneNumber(String gtm_invalidPhoneNumber) {
        GTM_invalidPhoneNumber = gtm_invalidPhoneNumber;
    }

    private String GTM_language;
    public String getGTM_language() {
        // Separate from languageCode and GTM_currentLanguage; each returns only its own stored
        // text.
        return GTM_language == null ? "" : GTM_language;
    }
    public void setGTM_language(String gtm_language) {
        GTM_language = gtm_language;
    }

    private String GTM_latitude;
    public String getGTM_latitude() {
        return GTM_latitude == null ? "" : GTM_latitude;
    }
    /**
     * Stored as a String, not a number; no range check such as -90 to 90 is applied.
     */
    public void setGTM_latitude(String gtm_latitude) {
        GTM_latitude = gtm_latitude;
    }

    private String GTM_learningCompletion;
    public String getGTM_learningCompletion() {
        // The result is never null; an unset value reads as zero-length text.
        return GTM_learningCompletion == null ? "" : GTM_learningCompletion;
    }
    public void setGTM_learningCompletion(String gtm_learningCompletion) {
        GTM_learningCompletion = gtm_learningCompletion;
    }

    /**
     * Stored and returned as is; the accessors enforce no rule on the text.
     */
    private String GTM_length816Characters;
    public String getGTM_length816Characters() {
        return GTM_length816Characters == null ? "" : GTM_length816Characters;
    }
    public void setGTM_length816Characters(String gtm_length816Characters) {
        GTM_length816Characters = gtm_length816Characters;
    }

    private String GTM_loading;
    public String getGTM_loading() {
        return GTM_loading == null ? "" : GTM_loading;
    }
    /**
     * Does not start any loading; it only replaces the stored text.
     */
    public void setGTM_loading(String gtm_loading) {
        GTM_loading = gtm_loading;
    }

    private String GTM_loading_failed;
    public String getGTM_loading_failed() {
        // The underscore in the suffix is kept in both accessor names, so the property name is
        // GTM_loading_failed.
        return GTM_loading_failed == null ? "" : GTM_loading_failed;
    }
    public void setGTM_loading_failed(String gtm_loading_failed) {
        GTM_loading_failed = gtm_loading_failed;
    }

    /**
     * A text field only, kept apart from GTM_latitude, GTM_longitude and GTM_myLocation.
     */
    private String GTM_locationAddress;
    public String getGTM_locationAddress() {
        return GTM_locationAddress == null ? "" : GTM_locationAddress;
    }
    public void setGTM_locationAddress(String gtm_locationAddress) {
        GTM_locationAddress = gtm_locationAddress;
    }

    private String GTM_login;
    public String getGTM_login() {
        return GTM_login == null ? "" : GTM_login;
    }
    /**
     * No login happens here; the call stores the given String and returns.
     */
    public void setGTM_login(String gtm_login) {
        GTM_login = gtm_login;
    }

    private String GTM_loginNow;
    public String getGTM_loginNow() {
        // Separate from GTM_login; an unset value here reads as "" even when GTM_login has text.
        return GTM_loginNow == null ? "" : GTM_loginNow;
    }
    public void setGTM_loginNow(String gtm_loginNow) {
        GTM_loginNow = gtm_loginNow;
    }

    private String GTM_longitude;
    public String getGTM_longitude() {
        return GTM_longitude == null ? "" : GTM_longitude;
    }
    /**
     * Stored as text; no numeric range such as -180 to 180 is checked.
     */
    public void setGTM_longitude(String gtm_longitude) {
        GTM_longitude = gtm_longitude;
    }

    /**
     * A short suffix on the same pattern: null at construction, "" through the getter until set.
     */
    private String GTM_me;
    public String getGTM_me() {
        return GTM_me == null ? "" : GTM_me;
    }
    public void setGTM_me(String gtm_me) {
        GTM_me = gtm_me;
    }

    private String GTM_message;
    public String getGTM_message() {
        return GTM_message == null ? "" : GTM_message;
    }
    /**
     * Replaces the previous text outright; nothing is appended.
     */
    public void setGTM_message(String gtm_message) {
        GTM_message = gtm_message;
    }

    private String GTM_methodParamCannotBeEmpty;
    public String getGTM_methodParamCannotBeEmpty() {
        // The getter never yields null, but it does yield an empty string when nothing was set.
        return GTM_methodParamCannotBeEmpty == null ? "" : GTM_methodParamCannotBeEmpty;
    }
    public void setGTM_methodParamCannotBeEmpty(String gtm_methodParamCannotBeEmpty) {
        GTM_methodParamCannotBeEmpty = gtm_methodParamCannotBeEmpty;
    }

    /**
     * The accessor names repeat this spelling exactly, including the lower-case i joined to
     * Failed.
     */
    private String GTM_modificationFailediamNotSupportedUpdate;
    public String getGTM_modificationFailediamNotSupportedUpdate() {
        return GTM_modificationFailediamNotSupportedUpdate == null ? "" : GTM_modificationFailediamNotSupportedUpdate;
    }
    public void setGTM_modificationFailediamNotSupportedUpdate(String gtm_modificationFailediamNotSupportedUpdate) {
        GTM_modificationFailediamNotSupportedUpdate = gtm_modificationFailediamNotSupportedUpdate;
    }

    private String GTM_more;
    public String getGTM_more() {
        // No side effects on read, so calling it often costs only a field load and a null test.
        return GTM_more == null ? "" : GTM_more;
    }
    public void setGTM_more(String gtm_more) {
        GTM_more = gtm_more;
    }

    private String GTM_myAvatar;
    public String getGTM_myAvatar() {
        return GTM_myAvatar == null ? "" : GTM_myAvatar;
    }
    /**
     * Holds a string; no image data is kept in this class.
     */
    public void setGTM_myAvatar(String gtm_myAvatar) {
        GTM_myAvatar = gtm_myAvatar;
    }

    private String GTM_myLocation;
    public String getGTM_myLocation() {
        // Independent of GTM_getMyLocation and GTM_confirmMyLocation.
        return GTM_myLocation == null ? "" : GTM_myLocation;
    }
    public void setGTM_myLocation(String gtm_myLocation) {
        GTM_myLocation = gtm_myLocation;
    }

    private String GTM_name;
    public String getGTM_name() {
        return GTM_name == null ? "" : GTM_name;
    }
    /**
     * The parameter gtm_name does not clash with the field GTM_name because Java names are case
     * sensitive.
     */
    public void setGTM_name(String gtm_name) {
        GTM_name = gtm_name;
    }

    private String GTM_navigation;
    public String getGTM_navigation() {
        // Unset reads as "", so a length check of 0 covers both unset and deliberately empty
        // values.
        return GTM_navigation == null ? "" : GTM_navigation;
    }
    public void setGTM_navigation(String gtm_navigation) {
        GTM_navigation = gtm_navigation;
    }

    private String GTM_networkError;
    public String getGTM_networkError() {
        return GTM_networkError == null ? "" : GTM_networkError;
    }
    /**
     * Nothing here detects network state; this only records text.
     */
    public void setGTM_networkError(String gtm_networkError) {
        GTM_networkError = gtm_networkError;
    }

    /**
     * GTM_new is a legal identifier; only the bare word new is reserved, and the prefix makes the
     * name usable.
     */
    private String GTM_new;
    public String getGTM_new() {
        return GTM_new == null ? "" : GTM_new;
    }
    public void setGTM_new(String gtm_new) {
        GTM_new = gtm_new;
    }

    private String GTM_newEmail;
    public String getGTM_newEmail() {
        // Distinct from GTM_currentEmail and GTM_enterANewEmailAddress.
        return GTM_newEmail == null ? "" : GTM_newEmail;
    }
    public void setGTM_newEmail(String gtm_newEmail) {
        GTM_newEmail = gtm_newEmail;
    }

    private String GTM_newPhoneNumber;
    public String getGTM_newPhoneNumber() {
        return GTM_newPhoneNumber == null ? "" : GTM_newPhoneNumber;
    }
    /**
     * No formatting or digit check is done on the argument.
     */
    public void setGTM_newPhoneNumber(String gtm_newPhoneNumber) {
        GTM_newPhoneNumber = gtm_newPhoneNumber;
    }

    private String GTM_newVersionIsPublished;
    public String getGTM_newVersionIsPublished() {
        // Does not check any version; it returns stored text or "".
        return GTM_newVersionIsPublished == null ? "" : GTM_newVersionIsPublished;
    }
    public void setGTM_newVersionIsPublished(String gtm_newVersionIsPublished) {
        GTM_newVersionIsPublished = gtm_newVersionIsPublished;
    }

    /**
     * Separate from GTM_updateNewVersion, whose words are in the other order; each holds its own
     * value.
     */
    private String GTM_newVersionUpdate;
    public String getGTM_newVersionUpdate() {
        return GTM_newVersionUpdate == null ? "" : GTM_newVersionUpdate;
    }
    public void setGTM_newVersionUpdate(String gtm_newVersionUpdate) {
        GTM_newVersionUpdate = gtm_newVersionUpdate;
    }

    private String GTM_next;
    public String getGTM_next() {
        return GTM_next == null ? "" : GTM_next;
    }
    /**
     * Any string, null included, is accepted without error.
     */
    public void setGTM_next(String gtm_next) {
        GTM_next = gtm_next;
    }

    private String GTM_nextStep;
    public String getGTM_nextStep() {
        // Kept apart from GTM_next; setting GTM_next leaves this reading "" if it was never set.
        return GTM_nextStep == null ? "" : GTM_nextStep;
    }
    public void setGTM_nextStep(String gtm_nextStep) {
        GTM_nextStep = gtm_nextStep;
    }

    /**
     * Separate from GTM_noAccountRegisterNow, whose name extends this one.
     */
    private String GTM_noAccount;
    public String getGTM_noAccount() {
        return GTM_noAccount == null ? "" : GTM_noAccount;
    }
    public void setGTM_noAccount(String gtm_noAccount) {
        GTM_noAccount = gtm_noAccount;
    }

    private String GTM_noAccountRegisterNow;
    public String getGTM_noAccountRegisterNow() {
        // The result may be concatenated directly; an unset field adds nothing, not the word null.
        return GTM_noAccountRegisterNow == null ? "" : GTM_noAccountRegisterNow;
    }
    public void setGTM_noAccountRegisterNow(String gtm_noAccountRegisterNow) {
        GTM_noAccountRegisterNow = gtm_noAccountRegisterNow;
    }

    private String GTM_noData;
    public String getGTM_noData() {
        return GTM_noData == null ? "" : GTM_noData;
    }
    /**
     * Storing "" here is allowed and reads back the same as an unset field.
     */
    public void setGTM_noData(String gtm_noData) {
        GTM_noData = gtm_noData;
    }

    private String GTM_noNewVersionNeedsTo;
    public String getGTM_noNewVersionNeedsTo() {
        // Evaluated per call; there is no memoised default.
        return GTM_noNewVersionNeedsTo == null ? "" : GTM_noNewVersionNeedsTo;
    }
    public void setGTM_noNewVersionNeedsTo(String gtm_noNewVersionNeedsTo) {
        GTM_noNewVersionNeedsTo = gtm_noNewVersionNeedsTo;
    }

    /**
     * Uses underscore naming like GTM_loading_failed; the accessors keep it, giving the property
     * GTM_no_camera.
     */
    private String GTM_no_camera;
    public String getGTM_no_camera() {
        return GTM_no_camera == null ? "" : GTM_no_camera;
    }
    public void setGTM_no_camera(String gtm_no_camera) {
        GTM_no_camera = gtm_no_camera;
    }

    private String GTM_notContainConsecutiveCharactersEg;
    public String getGTM_notContainConsecutiveCharactersEg() {
        return GTM_notContainConsecutiveCharactersEg == null ? "" : GTM_notContainConsecutiveCharactersEg;
    }
    /**
     * Stores the text only; no password rule is applied by this bean.
     */
    public void setGTM_notContainConsecutiveCharactersEg(String gtm_notContainConsecutiveCharactersEg) {
        GTM_notContainConsecutiveCharactersEg = gtm_notContainConsecutiveCharactersEg;
    }

    private String GTM_notContainUserId;
    public String getGTM_notContainUserId() {
        // An empty result is what callers see both before any set and after a null set.
        return GTM_notContainUserId == null ? "" : GTM_notContainUserId;
    }
    public void setGTM_notContainUserId(String gtm_notContainUserId) {
        GTM_notContainUserId = gtm_notContainUserId;
    }

    /**
     * Independent of GTM_notContainUserId and GTM_passwordCannotContainTheName.
     */
    private String GTM_notContainUserNamesAnd;
    public String getGTM_notContainUserNamesAnd() {
        return GTM_notContainUserNamesAnd == null ? "" : GTM_notContainUserNamesAnd;
    }
    public void setGTM_notContainUserNamesAnd(String gtm_notContainUserNamesAnd) {
        GTM_notContainUserNamesAnd = gtm_notContainUserNamesAnd;
    }

    /**
     * A separate field from GTM_pleaseEnsureTheNewPassword; the note prefix makes them two
     * properties.
     */
    private String GTM_notePleaseEnsureTheNewPassword;
    public String getGTM_notePleaseEnsureTheNewPassword() {
        return GTM_notePleaseEnsureTheNewPassword == null ? "" : GTM_notePleaseEnsureTheNewPassword;
    }
    public void setGTM_notePleaseEnsureTheNewPassword(String gtm_notePleaseEnsureTheNewPassword) {
        GTM_notePleaseEnsureTheNewPassword = gtm_notePleaseEnsureTheNewPassword;
    }

    private String GTM_noted;
    public String getGTM_noted() {
        return GTM_noted == null ? "" : GTM_noted;
    }
    /**
     * Replaces the text with no check of content or length.
     */
    public void setGTM_noted(String gtm_noted) {
        GTM_noted = gtm_noted;
    }

    private String GTM_notice;
    public String getGTM_notice() {
        // Distinct from GTM_noticeBoard, GTM_tip and GTM_tips.
        return GTM_notice == null ? "" : GTM_notice;
    }
    public void setGTM_notice(String gtm_notice) {
        GTM_notice = gtm_notice;
    }

    private String GTM_noticeBoard;
    public String getGTM_noticeBoard() {
        return GTM_noticeBoard == null ? "" : GTM_noticeBoard;
    }
    /**
     * The setter and getter touch only this field, so ordering against other setters does not
     * matter.
     */
    public void setGTM_noticeBoard(String gtm_noticeBoard) {
        GTM_noticeBoard = gtm_noticeBoard;
    }

    private String GTM_ok;
    public String getGTM_ok() {
        // Never null, so calling equals on the result cannot throw a NullPointerException.
        return GTM_ok == null ? "" : GTM_ok;
    }
    public void setGTM_ok(String gtm_ok) {
        GTM_ok = gtm_ok;
    }

    /**
     * Holds text; no range check on any value happens in this class.
     */
    private String GTM_outOfRange;
    public String getGTM_outOfRange() {
        return GTM_outOfRange == null ? "" : GTM_outOfRange;
    }
    public void setGTM_outOfRange(String gtm_outOfRange) {
        GTM_outOfRange = gtm_outOfRange;
    }

    /**
     * An ordinary String like the rest, stored and returned the same way; this bean holds no
     * credential logic.
     */
    private String GTM_password;
    public String getGTM_password() {
        return GTM_password == null ? "" : GTM_password;
    }
    public void setGTM_password(String gtm_password) {
        GTM_password = gtm_password;
    }

    private String GTM_passwordCannotContainTheName;
    public String getGTM_passwordCannotContainTheName() {
        return GTM_passwordCannotContainTheName == null ? "" : GTM_passwordCannotContainTheName;
    }
    /**
     * Stores its argument without checking it against any name.
     */
    public void setGTM_passwordCannotContainTheName(String gtm_passwordCannotContainTheName) {
        GTM_passwordCannotContainTheName = gtm_passwordCannotContainTheName;
    }

    private String GTM_passwordCannotContainUserCode;
    public String getGTM_passwordCannotContainUserCode() {
        // Returns "" until set; the check the name refers to is not performed here.
        return GTM_passwordCannotContainUserCode == null ? "" : GTM_passwordCannotContainUserCode;
    }
    public void setGTM_passwordCannotContainUserCode(String gtm_passwordCannotContainUserCode) {
        GTM_passwordCannotContainUserCode = gtm_passwordCannotContainUserCode;
    }

    private String GTM_passwordMustContainNumbersAndLetters;
    public String getGTM_passwordMustContainNumbersAndLetters() {
        return GTM_passwordMustContainNumbersAndLetters == null ? "" : GTM_passwordMustContainNumbersAndLetters;
    }
    /**
     * No check is made that the argument itself has numbers or letters; any string is kept.
     */
    public void setGTM_passwordMustContainNumbersAndLetters(String gtm_passwordMustContainNumbersAndLetters) {
        GTM_passwordMustContainNumbersAndLetters = gtm_passwordMustContainNumbersAndLetters;
    }

    private String GTM_passwordSpecification;
    public String getGTM_passwordSpecification() {
        // The text is returned exactly; line breaks inside it are preserved.
        return GTM_passwordSpecification == null ? "" : GTM_passwordSpecification;
    }
    public void setGTM_passwordSpecification(String gtm_passwordSpecification) {
        GTM_passwordSpecification = gtm_passwordSpecification;
    }

    /**
     * Separate from GTM_passwordsCannotContainConsecutiveLetters and
     * GTM_notContainConsecutiveCharactersEg.
     */
    private String GTM_passwordsCannotContainConsecutiveCharacters;
    public String getGTM_passwordsCannotContainConsecutiveCharacters() {
        return GTM_passwordsCannotContainConsecutiveCharacters == null ? "" : GTM_passwordsCannotContainConsecutiveCharacters;
    }
    public void setGTM_passwordsCannotContainConsecutiveCharacters(String gtm_passwordsCannotContainConsecutiveCharacters) {
        GTM_passwordsCannotContainConsecutiveCharacters = gtm_passwordsCannotContainConsecutiveCharacters;
    }

    private String GTM_passwordsCannotContainConsecutiveLetters;
    public String getGTM_passwordsCannotContainConsecutiveLetters() {
        return GTM_passwordsCannotContainConsecutiveLetters == null ? "" : GTM_passwordsCannotContainConsecutiveLetters;
    }
    /**
     * Overwrites this field only; the sibling ending in Characters is unaffected.
     */
    public void setGTM_passwordsCannotContainConsecutiveLetters(String gtm_passwordsCannotContainConsecutiveLetters) {
        GTM_passwordsCannotContainConsecutiveLetters = gtm_passwordsCannotContainConsecutiveLetters;
    }

    private String GTM_phone;
    public String getGTM_phone() {
        // Distinct from GTM_phoneNumber and GTM_enterPhone; unset reads as "".
        return GTM_phone == null ? "" : GTM_phone;
    }
    public void setGTM_phone(String gtm_phone) {
        GTM_phone = gtm_phone;
    }

    private String GTM_phoneLogin;
    public String getGTM_phoneLogin() {
        return GTM_phoneLogin == null ? "" : GTM_phoneLogin;
    }
    /**
     * Stores text; no login mode is switched.
     */
    public void setGTM_phoneLogin(String gtm_phoneLogin) {
        GTM_phoneLogin = gtm_phoneLogin;
    }

    /**
     * Separate from GTM_phoneNumberAndAreaCode, whose name extends this one.
     */
    private String GTM_phoneNumber;
    public String getGTM_phoneNumber() {
        return GTM_phoneNumber == null ? "" : GTM_phoneNumber;
    }
    public void setGTM_phoneNumber(String gtm_phoneNumber) {
        GTM_phoneNumber = gtm_phoneNumber;
    }

    private String GTM_phoneNumberAndAreaCode;
    public String getGTM_phoneNumberAndAreaCode() {
        // Returned as set; no area code is parsed out or added.
        return GTM_phoneNumberAndAreaCode == null ? "" : GTM_phoneNumberAndAreaCode;
    }
    public void setGTM_phoneNumberAndAreaCode(String gtm_phoneNumberAndAreaCode) {
        GTM_phoneNumberAndAreaCode = gtm_phoneNumberAndAreaCode;
    }

    /**
     * The underscore in the suffix is carried into both accessor names as written.
     */
    private String GTM_picture_error;
    public String getGTM_picture_error() {
        return GTM_picture_error == null ? "" : GTM_picture_error;
    }
    public void setGTM_picture_error(String gtm_picture_error) {
        GTM_picture_error = gtm_picture_error;
    }

    private String GTM_pleaseEnableLocationPermission;
    public String getGTM_pleaseEnableLocationPermission() {
        return GTM_pleaseEnableLocationPermission == null ? "" : GTM_pleaseEnableLocationPermission;
    }
    /**
     * No permission request is made; only the text is stored.
     */
    public void setGTM_pleaseEnableLocationPermission(String gtm_pleaseEnableLocationPermission) {
        GTM_pleaseEnableLocationPermission = gtm_pleaseEnableLocationPermission;
    }

    /**
     * Separate from GTM_pleaseOpenTheMicrophonePermission; the two are independent fields.
     */
    private String GTM_pleaseEnableMicrophonePermission;
    public String getGTM_pleaseEnableMicrophonePermission() {
        return GTM_pleaseEnableMicrophonePermission == null ? "" : GTM_pleaseEnableMicrophonePermission;
    }
    public void setGTM_pleaseEnableMicrophonePermission(String gtm_pleaseEnableMicrophonePermission) {
        GTM_pleaseEnableMicrophonePermission = gtm_pleaseEnableMicrophonePermission;
    }

    private String GTM_pleaseEnableNotificationPermission;
    public String getGTM_pleaseEnableNotificationPermission() {
        // Null is never returned, so callers need no fallback text of their own.
        return GTM_pleaseEnableNotificationPermission == null ? "" : GTM_pleaseEnableNotificationPermission;
    }
    public void setGTM_pleaseEnableNotificationPermission(String gtm_pleaseEnableNotificationPermission) {
        GTM_pleaseEnableNotificationPermission = gtm_pleaseEnableNotificationPermission;
    }

    private String GTM_pleaseEnsureTheNewPassword;
    public String getGTM_pleaseEnsureTheNewPassword() {
        return GTM_pleaseEnsureTheNewPassword == null ? "" : GTM_pleaseEnsureTheNewPassword;
    }
    /**
     * Setting this does not change GTM_notePleaseEnsureTheNewPassword.
     */
    public void setGTM_pleaseEnsureTheNewPassword(String gtm_pleaseEnsureTheNewPassword) {
        GTM_pleaseEnsureTheNewPassword = gtm_pleaseEnsureTheNewPassword;
    }

    private String GTM_pleaseEnter;
    public String getGTM_pleaseEnter() {
        // The returned text may be used as a prefix; an unset value contributes an empty string.
        return GTM_pleaseEnter == null ? "" : GTM_pleaseEnter;
    }
    public void setGTM_pleaseEnter(String gtm_pleaseEnter) {
        GTM_pleaseEnter = gtm_pleaseEnter;
    }

    /**
     * Separate from GTM_enterYourAccount and GTM_pleaseInputYourAccountBy.
     */
    private String GTM_pleaseEnterAccount;
    public String getGTM_pleaseEnterAccount() {
        return GTM_pleaseEnterAccount == null ? "" : GTM_pleaseEnterAccount;
    }
    public void setGTM_pleaseEnterAccount(String gtm_pleaseEnterAccount) {
        GTM_pleaseEnterAccount = gtm_pleaseEnterAccount;
    }

    private String GTM_pleaseEnterPhone;
    public String getGTM_pleaseEnterPhone() {
        return GTM_pleaseEnterPhone == null ? "" : GTM_pleaseEnterPhone;
    }
    /**
     * Accepts any String, even one identical to the text in GTM_enterPhone; the fields stay
     * separate.
     */
    public void setGTM_pleaseEnterPhone(String gtm_pleaseEnterPhone) {
        GTM_pleaseEnterPhone = gtm_pleaseEnterPhone;
    }

    private String GTM_pleaseEnterRemarks;
    public String getGTM_pleaseEnterRemarks() {
        // Unset gives "", with length 0.
        return GTM_pleaseEnterRemarks == null ? "" : GTM_pleaseEnterRemarks;
    }
    public void setGTM_pleaseEnterRemarks(String gtm_pleaseEnterRemarks) {
        GTM_pleaseEnterRemarks = gtm_pleaseEnterRemarks;
    }

    /**
     * Separate from GTM_pleaseEnterYourId, GTM_enterYourUserId and GTM_userId.
     */
    private String GTM_pleaseEnterUserId;
    public String getGTM_pleaseEnterUserId() {
        return GTM_pleaseEnterUserId == null ? "" : GTM_pleaseEnterUserId;
    }
    public void setGTM_pleaseEnterUserId(String gtm_pleaseEnterUserId) {
        GTM_pleaseEnterUserId = gtm_pleaseEnterUserId;
    }

    private String GTM_pleaseEnterYourId;
    public String getGTM_pleaseEnterYourId() {
        return GTM_pleaseEnterYourId == null ? "" : GTM_pleaseEnterYourId;
    }
    /**
     * Stores the reference; the caller's String cannot change later, since Java Strings are
     * immutable.
     */
    public void setGTM_pleaseEnterYourId(String gtm_pleaseEnterYourId) {
        GTM_pleaseEnterYourId = gtm_pleaseEnterYourId;
    }

    private String GTM_pleaseEnterYourName;
    public String getGTM_pleaseEnterYourName() {
        // Distinct from GTM_enterYourName and GTM_pleaseFillInTheName.
        return GTM_pleaseEnterYourName == null ? "" : GTM_pleaseEnterYourName;
    }
    public void setGTM_pleaseEnterYourName(String gtm_pleaseEnterYourName) {
        GTM_pleaseEnterYourName = gtm_pleaseEnterYourName;
    }

    private String GTM_pleaseEnterYourPassword;
    public String getGTM_pleaseEnterYourPassword() {
        return GTM_pleaseEnterYourPassword == null ? "" : GTM_pleaseEnterYourPassword;
    }
    /**
     * No special handling; the argument is kept as a plain field like the rest.
     */
    public void setGTM_pleaseEnterYourPassword(String gtm_pleaseEnterYourPassword) {
        GTM_pleaseEnterYourPassword = gtm_pleaseEnterYourPassword;
    }

    private String GTM_pleaseEnterYourPhone;
    public String getGTM_pleaseEnterYourPhone() {
        // Separate from GTM_pleaseEnterPhone and GTM_enterYourPhoneNumber.
        return GTM_pleaseEnterYourPhone == null ? "" : GTM_pleaseEnterYourPhone;
    }
    public void setGTM_pleaseEnterYourPhone(String gtm_pleaseEnterYourPhone) {
        GTM_pleaseEnterYourPhone = gtm_pleaseEnterYourPhone;
    }

    /**
     * Its name is a prefix of GTM_pleaseFillInTheName, but it is a separate field with its own
     * accessors.
     */
    private String GTM_pleaseFill;
    public String getGTM_pleaseFill() {
        return GTM_pleaseFill == null ? "" : GTM_pleaseFill;
    }
    public void setGTM_pleaseFill(String gtm_pleaseFill) {
        GTM_pleaseFill = gtm_pleaseFill;
    }

    private String GTM_pleaseFillInTheName;
    public String getGTM_pleaseFillInTheName() {
        return GTM_pleaseFillInTheName == null ? "" : GTM_pleaseFillInTheName;
    }
    /**
     * Setting this leaves GTM_pleaseFill as it was.
     */
    public void setGTM_pleaseFillInTheName(String gtm_pleaseFillInTheName) {
        GTM_pleaseFillInTheName = gtm_pleaseFillInTheName;
    }

    private String GTM_pleaseInputYourAccountBy;
    public String getGTM_pleaseInputYourAccountBy() {
        // Trailing words or spacing in the stored value are returned as set; nothing is completed
        // here.
        return GTM_pleaseInputYourAccountBy == null ? "" : GTM_pleaseInputYourAccountBy;
    }
    public void setGTM_pleaseInputYourAccountBy(String gtm_pleaseInputYourAccountBy) {
        GTM_pleaseInputYourAccountBy = gtm_pleaseInputYourAccountBy;
    }

    /**
     * Ends in a capital ID; the accessor names keep that case exactly.
     */
    private String GTM_pleaseInputYourLoginID;
    public String getGTM_pleaseInputYourLoginID() {
        return GTM_pleaseInputYourLoginID == null ? "" : GTM_pleaseInputYourLoginID;
    }
    public void setGTM_pleaseInputYourLoginID(String gtm_pleaseInputYourLoginID) {
        GTM_pleaseInputYourLoginID = gtm_pleaseInputYourLoginID;
    }

    private String GTM_pleaseKeepTheDirectionOf;
    public String getGTM_pleaseKeepTheDirectionOf() {
        return GTM_pleaseKeepTheDirectionOf == null ? "" : GTM_pleaseKeepTheDirectionOf;
    }
    /**
     * Stores text only; nothing here reads device orientation.
     */
    public void setGTM_pleaseKeepTheDirectionOf(String gtm_pleaseKeepTheDirectionOf) {
        GTM_pleaseKeepTheDirectionOf = gtm_pleaseKeepTheDirectionOf;
    }

    private String GTM_pleaseLocate;
    public String getGTM_pleaseLocate() {
        // Returns "" on a new bean; no location is requested by this call.
        return GTM_pleaseLocate == null ? "" : GTM_pleaseLocate;
    }
    public void setGTM_pleaseLocate(String gtm_pleaseLocate) {
        GTM_pleaseLocate = gtm_pleaseLocate;
    }

    private String GTM_pleaseOpenTheAlbumPermission;
    public String getGTM_pleaseOpenTheAlbumPermission() {
        return GTM_pleaseOpenTheAlbumPermission == null ? "" : GTM_pleaseOpenTheAlbumPermission;
    }
    /**
     * Independent of GTM_youHaveDisabledAlbumAccess; both keep separate text.
     */
    public void setGTM_pleaseOpenTheAlbumPermission(String gtm_pleaseOpenTheAlbumPermission) {
        GTM_pleaseOpenTheAlbumPermission = gtm_pleaseOpenTheAlbumPermission;
    }

    /**
     * Separate from GTM_youHaveDisabledCameraAccess and GTM_no_camera.
     */
    private String GTM_pleaseOpenTheCameraPermission;
    public String getGTM_pleaseOpenTheCameraPermission() {
        return GTM_pleaseOpenTheCameraPermission == null ? "" : GTM_pleaseOpenTheCameraPermission;
    }
    public void setGTM_pleaseOpenTheCameraPermission(String gtm_pleaseOpenTheCameraPermission) {
        GTM_pleaseOpenTheCameraPermission = gtm_pleaseOpenTheCameraPermission;
    }

    private String GTM_pleaseOpenTheMicrophonePermission;
    public String getGTM_pleaseOpenTheMicrophonePermission() {
        // Never null; it matches GTM_pleaseEnableMicrophonePermission in name only.
        return GTM_pleaseOpenTheMicrophonePermission == null ? "" : GTM_pleaseOpenTheMicrophonePermission;
    }
    public void setGTM_pleaseOpenTheMicrophonePermission(String gtm_pleaseOpenTheMicrophonePermission) {
        GTM_pleaseOpenTheMicrophonePermission = gtm_pleaseOpenTheMicrophonePermission;
    }

    private String GTM_pleaseReadAndAgreeThe;
    public String getGTM_pleaseReadAndAgreeThe() {
        return GTM_pleaseReadAndAgreeThe == null ? "" : GTM_pleaseReadAndAgreeThe;
    }
    /**
     * No agreement state is recorded; only the text changes.
     */
    public void setGTM_pleaseReadAndAgreeThe(String gtm_pleaseReadAndAgreeThe) {
        GTM_pleaseReadAndAgreeThe = gtm_pleaseReadAndAgreeThe;
    }

    /**
     * One of several country fields, with GTM_pleaseSelectaCountry, GTM_selectYourCountry and
     * GTM_selectCountry; each is independent.
     */
    private String GTM_pleaseSelectYourCountry;
    public String getGTM_pleaseSelectYourCountry() {
        return GTM_pleaseSelectYourCountry == null ? "" : GTM_pleaseSelectYourCountry;
    }
    public void setGTM_pleaseSelectYourCountry(String gtm_pleaseSelectYourCountry) {
        GTM_pleaseSelectYourCountry = gtm_pleaseSelectYourCountry;
    }

    private String GTM_pleaseSelectYourRole;
    public String getGTM_pleaseSelectYourRole() {
        // Distinct from GTM_selectMyRole and GTM_applyRole.
        return GTM_pleaseSelectYourRole == null ? "" : GTM_pleaseSelectYourRole;
    }
    public void setGTM_pleaseSelectYourRole(String gtm_pleaseSelectYourRole) {
        GTM_pleaseSelectYourRole = gtm_pleaseSelectYourRole;
    }

    /**
     * The lower-case a in the name is part of the identifier; getGTM_pleaseSelectaCountry must be
     * called with that spelling.
     */
    private String GTM_pleaseSelectaCountry;
    public String getGTM_pleaseSelectaCountry() {
        return GTM_pleaseSelectaCountry == null ? "" : GTM_pleaseSelectaCountry;
    }
    public void setGTM_pleaseSelectaCountry(String gtm_pleaseSelectaCountry) {
        GTM_pleaseSelectaCountry = gtm_pleaseSelectaCountry;
    }

    private String GTM_privacyInformationProtectionPolicy;
    public String getGTM_privacyInformationProtectionPolicy() {
        // Separate from GTM_privacyPolicies and GTM_privacyStatements; unset reads as "".
        return GTM_privacyInformationProtectionPolicy == null ? "" : GTM_privacyInformationProtectionPolicy;
    }
    public void setGTM_privacyInformationProtectionPolicy(String gtm_privacyInformationProtectionPolicy) {
        GTM_privacyInformationProtectionPolicy = gtm_privacyInformationProtectionPolicy;
    }

    private String GTM_privacyPolicies;
    public String getGTM_privacyPolicies() {
        return GTM_privacyPolicies == null ? "" : GTM_privacyPolicies;
    }
    /**
     * Assignment only; the other privacy fields keep their values.
     */
    public void setGTM_privacyPolicies(String gtm_privacyPolicies) {
        GTM_privacyPolicies = gtm_privacyPolicies;
    }

    private String GTM_privacyStatements;
    public String getGTM_privacyStatements() {
        // Returns the stored object itself when one is set.
        return GTM_privacyStatements == null ? "" : GTM_privacyStatements;
    }
    public void setGTM_privacyStatements(String gtm_privacyStatements) {
        GTM_privacyStatements = gtm_privacyStatements;
    }

    /**
     * Differs from GTM_putIntoTheBoxScanAutomatically by In versus Into; they are two distinct
     * fields with separate accessors.
     */
    private String GTM_putInTheBoxScanAutomatically;
    public String getGTM_putInTheBoxScanAutomatically() {
        return GTM_putInTheBoxScanAutomatically == null ? "" : GTM_putInTheBoxScanAutomatically;
    }
    public void setGTM_putInTheBoxScanAutomatically(String gtm_putInTheBoxScanAutomatically) {
        GTM_putInTheBoxScanAutomatically = gtm_putInTheBoxScanAutomatically;
    }

    private String GTM_putIntoTheBoxScanAutomatically;
    public String getGTM_putIntoTheBoxScanAutomatically() {
        return GTM_putIntoTheBoxScanAutomatically == null ? "" : GTM_putIntoTheBoxScanAutomatically;
    }
    /**
     * Setting this does not fill its near-namesake; the other getter still returns "" until its
     * own setter runs.
     */
    public void setGTM_putIntoTheBoxScanAutomatically(String gtm_putIntoTheBoxScanAutomatically) {
        GTM_putIntoTheBoxScanAutomatically = gtm_putIntoTheBoxScanAutomatically;
    }

    private String GTM_readingTiming;
    public String getGTM_readingTiming() {
        // No timer is involved; this only returns stored text.
        return GTM_readingTiming == null ? "" : GTM_readingTiming;
    }
    public void setGTM_readingTiming(String gtm_readingTiming) {
        GTM_readingTiming = gtm_readingTiming;
    }

    private String GTM_recognitionFailed;
    public String getGTM_recognitionFailed() {
        return GTM_recognitionFailed == null ? "" : GTM_recognitionFailed;
    }
    /**
     * Stores whatever text is passed; no recognition result is kept.
     */
    public void setGTM_recognitionFailed(String gtm_recognitionFailed) {
        GTM_recognitionFailed = gtm_recognitionFailed;
    }

    private String GTM_refuse;
    public String getGTM_refuse() {
        // The same null-to-empty fallback as elsewhere, so the result is always a usable String.
        return GTM_refuse == null ? "" : GTM_refuse;
    }
    public void setGTM_refuse(String gtm_refuse) {
        GTM_refuse = gtm_refuse;
    }

    /**
     * Separate from GTM_registerNow and GTM_noAccountRegisterNow.
     */
    private String GTM_register;
    public String getGTM_register() {
        return GTM_register == null ? "" : GTM_register;
    }
    public void setGTM_register(String gtm_register) {
        GTM_register = gtm_register;
    }

    private String GTM_registerNow;
    public String getGTM_registerNow() {
        return GTM_registerNow == null ? "" : GTM_registerNow;
    }
    /**
     * Plain store; no registration step runs.
     */
    public void setGTM_registerNow(String gtm_registerNow) {
        GTM_registerNow = gtm_registerNow;
    }

    private String GTM_remark;
    public String getGTM_remark() {
        // Distinct from GTM_pleaseEnterRemarks, singular versus plural.
        return GTM_remark == null ? "" : GTM_remark;
    }
    public void setGTM_remark(String gtm_remark) {
        GTM_remark = gtm_remark;
    }

    private String GTM_rememberPassword;
    public String getGTM_rememberPassword() {
        return GTM_rememberPassword == null ? "" : GTM_rememberPassword;
    }
    /**
     * Holds text, not a flag; no password is remembered by this call.
     */
    public void setGTM_rememberPassword(String gtm_rememberPassword) {
        GTM_rememberPassword = gtm_rememberPassword;
    }

    private String GTM_resourceUserCodeIsNotExist;
    public String getGTM_resourceUserCodeIsNotExist() {
        // Returned as set; the wording of the stored value is not altered.
        return GTM_resourceUserCodeIsNotExist == null ? "" : GTM_resourceUserCodeIsNotExist;
    }
    public void setGTM_resourceUserCodeIsNotExist(String gtm_resourceUserCodeIsNotExist) {
        GTM_resourceUserCodeIsNotExist = gtm_resourceUserCodeIsNotExist;
    }

    private String GTM_retake;
    public String getGTM_retake() {
        return GTM_retake == null ? "" : GTM_retake;
    }
    /**
     * No camera action; the argument is just stored.
     */
    public void setGTM_retake(String gtm_retake) {
        GTM_retake = gtm_retake;
    }

    private String GTM_salesOrganization;
    public String getGTM_salesOrganization() {
        // Returns "" on a new instance and the stored text after a set.
        return GTM_salesOrganization == null ? "" : GTM_salesOrganization;
    }
    public void setGTM_salesOrganization(String gtm_salesOrganization) {
        GTM_salesOrganization = gtm_salesOrganization;
    }

    /**
     * Independent of GTM_submit and GTM_confirm.
     */
    private String GTM_save;
    public String getGTM_save() {
        return GTM_save == null ? "" : GTM_save;
    }
    public void setGTM_save(String gtm_save) {
        GTM_save = gtm_save;
    }

    private String GTM_scanCode;
    public String getGTM_scanCode() {
        return GTM_scanCode == null ? "" : GTM_scanCode;
    }
    /**
     * Separate from GTM_scanQRCode; setting one leaves the other unchanged.
     */
    public void setGTM_scanCode(String gtm_scanCode) {
        GTM_scanCode = gtm_scanCode;
    }

    /**
     * The capital QR in the name is kept in both accessors, so the property name under JavaBeans
     * rules is GTM_scanQRCode.
     */
    private String GTM_scanQRCode;
    public String getGTM_scanQRCode() {
        return GTM_scanQRCode == null ? "" : GTM_scanQRCode;
    }
    public void setGTM_scanQRCode(String gtm_scanQRCode) {
        GTM_scanQRCode = gtm_scanQRCode;
    }

    private String GTM_scanningFailedPleaseTryAgain;
    public String getGTM_scanningFailedPleaseTryAgain() {
        // Separate from GTM_try_again; each returns only its own text.
        return GTM_scanningFailedPleaseTryAgain == null ? "" : GTM_scanningFailedPleaseTryAgain;
    }
    public void setGTM_scanningFailedPleaseTryAgain(String gtm_scanningFailedPleaseTryAgain) {
        GTM_scanningFailedPleaseTryAgain = gtm_scanningFailedPleaseTryAgain;
    }

    private String GTM_second;
    public String getGTM_second() {
        return GTM_second == null ? "" : GTM_second;
    }
    /**
     * Text, not a number of seconds; nothing is counted here.
     */
    public void setGTM_second(String gtm_second) {
        GTM_second = gtm_second;
    }

    private String GTM_selectCountry;
    public String getGTM_selectCountry() {
        // Distinct from the other country selection fields; an unset value here is "" whatever the
        // others hold.
        return GTM_selectCountry == null ? "" : GTM_selectCountry;
    }
    public void setGTM_selectCountry(String gtm_selectCountry) {
        GTM_selectCountry = gtm_selectCountry;
    }

    private String GTM_selectFromAlbum;
    public String getGTM_selectFromAlbum() {
        return GTM_selectFromAlbum == null ? "" : GTM_selectFromAlbum;
    }
    /**
     * No album is opened; only text is stored.
     */
    public void setGTM_selectFromAlbum(String gtm_selectFromAlbum) {
        GTM_selectFromAlbum = gtm_selectFromAlbum;
    }

    /**
     * Separate from GTM_language and GTM_currentLanguage.
     */
    private String GTM_selectLanguage;
    public String getGTM_selectLanguage() {
        return GTM_selectLanguage == null ? "" : GTM_selectLanguage;
    }
    public void setGTM_selectLanguage(String gtm_selectLanguage) {
        GTM_selectLanguage = gtm_selectLanguage;
    }

    private String GTM_selectMyRole;
    public String getGTM_selectMyRole() {
        return GTM_selectMyRole == null ? "" : GTM_selectMyRole;
    }
    /**
     * Overwrites with no check of the text's content.
     */
    public void setGTM_selectMyRole(String gtm_selectMyRole) {
        GTM_selectMyRole = gtm_selectMyRole;
    }

    private String GTM_selectYourCountry;
    public String getGTM_selectYourCountry() {
        // Never null; empty until the matching setter receives text.
        return GTM_selectYourCountry == null ? "" : GTM_selectYourCountry;
    }
    public void setGTM_selectYourCountry(String gtm_selectYourCountry) {
        GTM_selectYourCountry = gtm_selectYourCountry;
    }

    private String GTM_setPassword;
    /**
     * Because the suffix itself starts with set, the accessors are getGTM_setPassword and
     * setGTM_setPassword; neither changes any password.
     */
    public String getGTM_setPassword() {
        return GTM_setPassword == null ? "" : GTM_setPassword;
    }
    public void setGTM_setPassword(String gtm_setPassword) {
        GTM_setPassword = gtm_setPassword;
    }

    private String GTM_setPersonalProfile;
    public String getGTM_setPersonalProfile() {
        return GTM_setPersonalProfile == null ? "" : GTM_setPersonalProfile;
    }
    /**
     * The doubled set comes from the field name; the method performs a single assignment.
     */
    public void setGTM_setPersonalProfile(String gtm_setPersonalProfile) {
        GTM_setPersonalProfile = gtm_setPersonalProfile;
    }

    private String GTM_setting;
    public String getGTM_setting() {
        // Distinct from GTM_systemPermissions and GTM_goToSystemSettingsAnd.
        return GTM_setting == null ? "" : GTM_setting;
    }
    public void setGTM_setting(String gtm_setting) {
        GTM_setting = gtm_setting;
    }

    private String GTM_signOut;
    public String getGTM_signOut() {
        return GTM_signOut == null ? "" : GTM_signOut;
    }
    /**
     * No session is ended; the call stores text.
     */
    public void setGTM_signOut(String gtm_signOut) {
        GTM_signOut = gtm_signOut;
    }

    private String GTM_singleDial;
    public String getGTM_singleDial() {
        // Independent of GTM_doubleDial.
        return GTM_singleDial == null ? "" : GTM_singleDial;
    }
    public void setGTM_singleDial(String gtm_singleDial) {
        GTM_singleDial = gtm_singleDial;
    }

    private String GTM_slideToTheBottomTo;
    public String getGTM_slideToTheBottomTo() {
        return GTM_slideToTheBottomTo == null ? "" : GTM_slideToTheBottomTo;
    }
    /**
     * Stores the text as given, including any trailing words or punctuation.
     */
    public void setGTM_slideToTheBottomTo(String gtm_slideToTheBottomTo) {
        GTM_slideToTheBottomTo = gtm_slideToTheBottomTo;
    }

    private String GTM_stay;
    public String getGTM_stay() {
        // Unset reads as "", the same as an explicit empty set.
        return GTM_stay == null ? "" : GTM_stay;
    }
    public void setGTM_stay(String gtm_stay) {
        GTM_stay = gtm_stay;
    }

    /**
     * Separate from GTM_sumbit below, whose letters are in another order; each has its own value
     * and accessors, so a caller must pick the matching one.
     */
    private String GTM_submit;
    public String getGTM_submit() {
        return GTM_submit == null ? "" : GTM_submit;
    }
    public void setGTM_submit(String gtm_submit) {
        GTM_submit = gtm_submit;
    }

    private String GTM_submitter;
    public String getGTM_submitter() {
        return GTM_submitter == null ? "" : GTM_submitter;
    }
    /**
     * Stores a label string; no person record is kept here.
     */
    public void setGTM_submitter(String gtm_submitter) {
        GTM_submitter = gtm_submitter;
    }

    private String GTM_sumbit;
    public String getGTM_sumbit() {
        // Reads only this field; text set through setGTM_submit does not appear here.
        return GTM_sumbit == null ? "" : GTM_sumbit;
    }
    public void setGTM_sumbit(String gtm_sumbit) {
        GTM_sumbit = gtm_sumbit;
    }

    private String GTM_supportEngineer;
    public String getGTM_supportEngineer() {
        return GTM_supportEngineer == null ? "" : GTM_supportEngineer;
    }
    /**
     * Any string is accepted, with no role check.
     */
    public void setGTM_supportEngineer(String gtm_supportEngineer) {
        GTM_supportEngineer = gtm_supportEngineer;
    }

    private String GTM_systemPermissions;
    public String getGTM_systemPermissions() {
        // No permission state is read; only stored text or "" is returned.
        return GTM_systemPermissions == null ? "" : GTM_systemPermissions;
    }
    public void setGTM_systemPermissions(String gtm_systemPermissions) {
        GTM_systemPermissions = gtm_systemPermissions;
    }

    private String GTM_takePhoto;
    public String getGTM_takePhoto() {
        return GTM_takePhoto == null ? "" : GTM_takePhoto;
    }
    /**
     * No photo is taken; the argument is stored.
     */
    public void setGTM_takePhoto(String gtm_takePhoto) {
        GTM_takePhoto = gtm_takePhoto;
    }

    private String GTM_task;
    public String getGTM_task() {
        // Separate from GTM_theCurrentTaskHasNot and GTM_toDoList.
        return GTM_task == null ? "" : GTM_task;
    }
    public void setGTM_task(String gtm_task) {
        GTM_task = gtm_task;
    }

    /**
     * Separate from GTM_userTermsAndConditions and GTM_userTermsConditions.
     */
    private String GTM_termsOfService;
    public String getGTM_termsOfService() {
        return GTM_termsOfService == null ? "" : GTM_termsOfService;
    }
    public void setGTM_termsOfService(String gtm_termsOfService) {
        GTM_termsOfService = gtm_termsOfService;
    }

    private String GTM_theCurrentLoginInformationDoes;
    public String getGTM_theCurrentLoginInformationDoes() {
        return GTM_theCurrentLoginInformationDoes == null ? "" : GTM_theCurrentLoginInformationDoes;
    }
    /**
     * Stores the text only; no login information is checked.
     */
    public void setGTM_theCurrentLoginInformationDoes(String gtm_theCurrentLoginInformationDoes) {
        GTM_theCurrentLoginInformationDoes = gtm_theCurrentLoginInformationDoes;
    }

    private String GTM_theCurrentTaskHasNot;
    public String getGTM_theCurrentTaskHasNot() {
        // Returned verbatim, or "" when unset.
        return GTM_theCurrentTaskHasNot == null ? "" : GTM_theCurrentTaskHasNot;
    }
    public void setGTM_theCurrentTaskHasNot(String gtm_theCurrentTaskHasNot) {
        GTM_theCurrentTaskHasNot = gtm_theCurrentTaskHasNot;
    }

    private String GTM_theCurrentVersionIsTheLatest;
    public String getGTM_theCurrentVersionIsTheLatest() {
        return GTM_theCurrentVersionIsTheLatest == null ? "" : GTM_theCurrentVersionIsTheLatest;
    }
    /**
     * No version comparison happens; assignment only.
     */
    public void setGTM_theCurrentVersionIsTheLatest(String gtm_theCurrentVersionIsTheLatest) {
        GTM_theCurrentVersionIsTheLatest = gtm_theCurrentVersionIsTheLatest;
    }

    private String GTM_theIdentityRoleIsNull;
    public String getGTM_theIdentityRoleIsNull() {
        // Returns stored text; it does not test whether any role is null.
        return GTM_theIdentityRoleIsNull == null ? "" : GTM_theIdentityRoleIsNull;
    }
    public void setGTM_theIdentityRoleIsNull(String gtm_theIdentityRoleIsNull) {
        GTM_theIdentityRoleIsNull = gtm_theIdentityRoleIsNull;
    }

    private String GTM_theNewPasswordCannotBe;
    public String getGTM_theNewPasswordCannotBe() {
        return GTM_theNewPasswordCannotBe == null ? "" : GTM_theNewPasswordCannotBe;
    }
    /**
     * Independent of GTM_cannotBeTheSameAs; each holds its own text.
     */
    public void setGTM_theNewPasswordCannotBe(String gtm_theNewPasswordCannotBe) {
        GTM_theNewPasswordCannotBe = gtm_theNewPasswordCannotBe;
    }

    private String GTM_thePasswordLengthMustBe;
    public String getGTM_thePasswordLengthMustBe() {
        // No length rule is enforced on the argument or on the return.
        return GTM_thePasswordLengthMustBe == null ? "" : GTM_thePasswordLengthMustBe;
    }
    public void setGTM_thePasswordLengthMustBe(String gtm_thePasswordLengthMustBe) {
        GTM_thePasswordLengthMustBe = gtm_thePasswordLengthMustBe;
    }

    /**
     * Separate from GTM_enteredPasswordsDifferpleaseEnterAgain; both can hold different text at
     * once.
     */
    private String GTM_thePasswordsEnteredDidNotMatch;
    public String getGTM_thePasswordsEnteredDidNotMatch() {
        return GTM_thePasswordsEnteredDidNotMatch == null ? "" : GTM_thePasswordsEnteredDidNotMatch;
    }
    public void setGTM_thePasswordsEnteredDidNotMatch(String gtm_thePasswordsEnteredDidNotMatch) {
        GTM_thePasswordsEnteredDidNotMatch = gtm_thePasswordsEnteredDidNotMatch;
    }

    private String GTM_theUserDoesNotExist;
    public String getGTM_theUserDoesNotExist() {
        return GTM_theUserDoesNotExist == null ? "" : GTM_theUserDoesNotExist;
    }
    /**
     * Stores text; no user lookup occurs.
     */
    public void setGTM_theUserDoesNotExist(String gtm_theUserDoesNotExist) {
        GTM_theUserDoesNotExist = gtm_theUserDoesNotExist;
    }

    private String GTM_the_maximum_number;
    public String getGTM_the_maximum_number() {
        // Underscores are kept throughout, so the property name under JavaBeans rules is
        // GTM_the_maximum_number.
        return GTM_the_maximum_number == null ? "" : GTM_the_maximum_number;
    }
    public void setGTM_the_maximum_number(String gtm_the_maximum_number) {
        GTM_the_maximum_number = gtm_the_maximum_number;
    }

    private String GTM_time;
    public String getGTM_time() {
        return GTM_time == null ? "" : GTM_time;
    }
    /**
     * Holds text, not a time value; nothing is parsed.
     */
    public void setGTM_time(String gtm_time) {
        GTM_time = gtm_time;
    }

    private String GTM_timeout;
    public String getGTM_timeout() {
        // No timing logic; returns stored text or "".
        return GTM_timeout == null ? "" : GTM_timeout;
    }
    public void setGTM_timeout(String gtm_timeout) {
        GTM_timeout = gtm_timeout;
    }

    /**
     * Separate from GTM_tips, which differs by one letter; each has its own accessors.
     */
    private String GTM_tip;
    public String getGTM_tip() {
        return GTM_tip == null ? "" : GTM_tip;
    }
    public void setGTM_tip(String gtm_tip) {
        GTM_tip = gtm_tip;
    }

    private String GTM_tips;
    public String getGTM_tips() {
        return GTM_tips == null ? "" : GTM_tips;
    }
    /**
     * Setting this leaves GTM_tip unchanged.
     */
    public void setGTM_tips(String gtm_tips) {
        GTM_tips = gtm_tips;
    }

    /**
     * Differs from GTM_todoList only in the case of D; Java treats them as two fields, so
     * getGTM_toDoList and getGTM_todoList can return different text.
     */
    private String GTM_toDoList;
    public String getGTM_toDoList() {
        return GTM_toDoList == null ? "" : GTM_toDoList;
    }
    public void setGTM_toDoList(String gtm_toDoList) {
        GTM_toDoList = gtm_toDoList;
    }

    private String GTM_todoList;
    public String getGTM_todoList() {
        return GTM_todoList == null ? "" : GTM_todoList;
    }
    /**
     * Writes only the lower-case variant; the GTM_toDoList field is untouched.
     */
    public void setGTM_todoList(String gtm_todoList) {
        GTM_todoList = gtm_todoList;
    }

    private String GTM_try_again;
    public String getGTM_try_again() {
        // The underscore suffix is kept in the getter name; unset reads as "".
        return GTM_try_again == null ? "" : GTM_try_again;
    }
    public void setGTM_try_again(String gtm_try_again) {
        GTM_try_again = gtm_try_again;
    }

    private String GTM_turnOffTheFlashlight;
    public String getGTM_turnOffTheFlashlight() {
        return GTM_turnOffTheFlashlight == null ? "" : GTM_turnOffTheFlashlight;
    }
    /**
     * No device control; only text is stored.
     */
    public void setGTM_turnOffTheFlashlight(String gtm_turnOffTheFlashlight) {
        GTM_turnOffTheFlashlight = gtm_turnOffTheFlashlight;
    }

    /**
     * Matches GTM_turnOffTheFlashlight in name but is independent in code.
     */
    private String GTM_turnOnTheFlashlight;
    public String getGTM_turnOnTheFlashlight() {
        return GTM_turnOnTheFlashlight == null ? "" : GTM_turnOnTheFlashlight;
    }
    public void setGTM_turnOnTheFlashlight(String gtm_turnOnTheFlashlight) {
        GTM_turnOnTheFlashlight = gtm_turnOnTheFlashlight;
    }

    private String GTM_update;
    public String getGTM_update() {
        // Separate from GTM_updateNow and the other update fields.
        return GTM_update == null ? "" : GTM_update;
    }
    public void setGTM_update(String gtm_update) {
        GTM_update = gtm_update;
    }

    private String GTM_updateByLink;
    public String getGTM_updateByLink() {
        return GTM_updateByLink == null ? "" : GTM_updateByLink;
    }
    /**
     * Stores text; no link is opened or checked.
     */
    public void setGTM_updateByLink(String gtm_updateByLink) {
        GTM_updateByLink = gtm_updateByLink;
    }

    private String GTM_updateFromStore;
    public String getGTM_updateFromStore() {
        // Returns "" until set; nothing is contacted.
        return GTM_updateFromStore == null ? "" : GTM_updateFromStore;
    }
    public void setGTM_updateFromStore(String gtm_updateFromStore) {
        GTM_updateFromStore = gtm_updateFromStore;
    }

    private String GTM_updateNewVersion;
    public String getGTM_updateNewVersion() {
        return GTM_updateNewVersion == null ? "" : GTM_updateNewVersion;
    }
    /**
     * Independent of GTM_newVersionUpdate.
     */
    public void setGTM_updateNewVersion(String gtm_updateNewVersion) {
        GTM_updateNewVersion = gtm_updateNewVersion;
    }

    private String GTM_updateNow;
    public String getGTM_updateNow() {
        // The result is never null, so it can be appended without a guard.
        return GTM_updateNow == null ? "" : GTM_updateNow;
    }
    public void setGTM_updateNow(String gtm_updateNow) {
        GTM_updateNow = gtm_updateNow;
    }

    private String GTM_updatedToExperienceNewFeatures;
    public String getGTM_updatedToExperienceNewFeatures() {
        return GTM_updatedToExperienceNewFeatures == null ? "" : GTM_updatedToExperienceNewFeatures;
    }
    /**
     * Plain assignment of any String, null included.
     */
    public void setGTM_updatedToExperienceNewFeatures(String gtm_updatedToExperienceNewFeatures) {
        GTM_updatedToExperienceNewFeatures = gtm_updatedToExperienceNewFeatures;
    }

    /**
     * Holds text, kept apart from GTM_employeeId and GTM_enterYourUserId.
     */
    private String GTM_userId;
    public String getGTM_userId() {
        return GTM_userId == null ? "" : GTM_userId;
    }
    public void setGTM_userId(String gtm_userId) {
        GTM_userId = gtm_userId;
    }

    private String GTM_userName;
    public String getGTM_userName() {
        // Separate from GTM_name and GTM_enterUserName.
        return GTM_userName == null ? "" : GTM_userName;
    }
    public void setGTM_userName(String gtm_userName) {
        GTM_userName = gtm_userName;
    }

    private String GTM_userNotLoggedIn;
    public String getGTM_userNotLoggedIn() {
        return GTM_userNotLoggedIn == null ? "" : GTM_userNotLoggedIn;
    }
    /**
     * Stores text; no login state is tracked in this bean.
     */
    public void setGTM_userNotLoggedIn(String gtm_userNotLoggedIn) {
        GTM_userNotLoggedIn = gtm_userNotLoggedIn;
    }

    /**
     * Differs from GTM_userTermsConditions by the word And; they are separate fields read by
     * separate getters.
     */
    private String GTM_userTermsAndConditions;
    public String getGTM_userTermsAndConditions() {
        return GTM_userTermsAndConditions == null ? "" : GTM_userTermsAndConditions;
    }
    public void setGTM_userTermsAndConditions(String gtm_userTermsAndConditions) {
        GTM_userTermsAndConditions = gtm_userTermsAndConditions;
    }

    private String GTM_userTermsConditions;
    public String getGTM_userTermsConditions() {
        return GTM_userTermsConditions == null ? "" : GTM_userTermsConditions;
    }
    /**
     * Setting this does not change GTM_userTermsAndConditions.
     */
    public void setGTM_userTermsConditions(String gtm_userTermsConditions) {
        GTM_userTermsConditions = gtm_userTermsConditions;
    }

    private String GTM_usernameNotAvailable;
    public String getGTM_usernameNotAvailable() {
        // The lower-case n in username is part of the name, unlike GTM_userName; the accessors
        // keep it.
        return GTM_usernameNotAvailable == null ? "" : GTM_usernameNotAvailable;
    }
    public void setGTM_usernameNotAvailable(String gtm_usernameNotAvailable) {
        GTM_usernameNotAvailable = gtm_usernameNotAvailable;
    }

    private String GTM_verify;
    public String getGTM_verify() {
        return GTM_verify == null ? "" : GTM_verify;
    }
    /**
     * Stores text only; nothing is verified.
     */
    public void setGTM_verify(String gtm_verify) {
        GTM_verify = gtm_verify;
    }

    private String GTM_versionCode;
    public String getGTM_versionCode() {
        // Returned as a String with no parsing to a number, so if callers compare values as text,
        // "10".compareTo("9") is negative, unlike 10 against 9.
        return GTM_versionCode == null ? "" : GTM_versionCode;
    }
    public void setGTM_versionCode(String gtm_versionCode) {
        GTM_versionCode = gtm_versionCode;
    }

    private String GTM_weWillSendYouAn;
    public String getGTM_weWillSendYouAn() {
        return GTM_weWillSendYouAn == null ? "" : GTM_weWillSendYouAn;
    }
    /**
     * No message is sent; the call stores the argument.
     */
    public void setGTM_weWillSendYouAn(String gtm_weWillSendYouAn) {
        GTM_weWillSendYouAn = gtm_weWillSendYouAn;
    }

    private String GTM_welcomeTo;
    public String getGTM_welcomeTo() {
        // The text may be used as a prefix; when unset it adds nothing to the result.
        return GTM_welcomeTo == null ? "" : GTM_welcomeTo;
    }
    public void setGTM_welcomeTo(String gtm_welcomeTo) {
        GTM_welcomeTo = gtm_welcomeTo;
    }

    /**
     * Separate from GTM_youHaveDisabledAlbumAndCameraAccess and GTM_youHaveDisabledCameraAccess.
     */
    private String GTM_youHaveDisabledAlbumAccess;
    public String getGTM_youHaveDisabledAlbumAccess() {
        return GTM_youHaveDisabledAlbumAccess == null ? "" : GTM_youHaveDisabledAlbumAccess;
    }
    public void setGTM_youHaveDisabledAlbumAccess(String gtm_youHaveDisabledAlbumAccess) {
        GTM_youHaveDisabledAlbumAccess = gtm_youHaveDisabledAlbumAccess;
    }

    private String GTM_youHaveDisabledAlbumAndCameraAccess;
    public String getGTM_youHaveDisabledAlbumAndCameraAccess() {
        return GTM_youHaveDisabledAlbumAndCameraAccess == null ? "" : GTM_youHaveDisabledAlbumAndCameraAccess;
    }
    /**
     * Stores its own text; the album-only and camera-only fields are not updated.
     */
    public void setGTM_youHaveDisabledAlbumAndCameraAccess(String gtm_youHaveDisabledAlbumAndCameraAccess) {
        GTM_youHaveDisabledAlbumAndCameraAccess = gtm_youHaveDisabledAlbumAndCameraAccess;
    }

    private String GTM_youHaveDisabledCameraAccess;
    public String getGTM_youHaveDisabledCameraAccess() {
        // Never null; "" until set.
        return GTM_youHaveDisabledCameraAccess == null ? "" : GTM_youHaveDisabledCameraAccess;
    }
    public void setGTM_youHaveDisabledCameraAccess(String gtm_youHaveDisabledCameraAccess) {
        GTM_youHaveDisabledCameraAccess = gtm_youHaveDisabledCameraAccess;
    }

    /**
     * Differs from the next field only in its last two letters; the two are independent.
     */
    private String GTM_youHaventInstalledGoogleMapOnAS;
    public String getGTM_youHaventInstalledGoogleMapOnAS() {
        return GTM_youHaventInstalledGoogleMapOnAS == null ? "" : GTM_youHaventInstalledGoogleMapOnAS;
    }
    public void setGTM_youHaventInstalledGoogleMapOnAS(String gtm_youHaventInstalledGoogleMapOnAS) {
        GTM_youHaventInstalledGoogleMapOnAS = gtm_youHaventInstalledGoogleMapOnAS;
    }

    private String GTM_youHaventInstalledGoogleMapOnGP;
    public String getGTM_youHaventInstalledGoogleMapOnGP() {
        return GTM_youHaventInstalledGoogleMapOnGP == null ? "" : GTM_youHaventInstalledGoogleMapOnGP;
    }
    /**
     * Writes only this field; its near-namesake above is left unchanged.
     */
    public void setGTM_youHaventInstalledGoogleMapOnGP(String gtm_youHaventInstalledGoogleMapOnGP) {
        GTM_youHaventInstalledGoogleMapOnGP = gtm_youHaventInstalledGoogleMapOnGP;
    }

    /**
     * Uses a lower-case common_ prefix, so its accessors are getCommon_exceeding and
     * setCommon_exceeding, and the JavaBeans property name is common_exceeding.
     */
    private String common_exceeding;
    public String getCommon_exceeding() {
        return common_exceeding == null ? "" : common_exceeding;
    }
    public void setCommon_exceeding(String common_exceeding) {
        // Here parameter and field share the exact name, so this is required; without it the
        // parameter would be assigned to itself and the field would stay null.
        this.common_exceeding = common_exceeding;
    }

    private String common_willBeCleared;
    public String getCommon_willBeCleared() {
        // The same null-to-empty read as the GTM_ fields.
        return common_willBeCleared == null ? "" : common_willBeCleared;
    }
    public void setCommon_willBeCleared(String common_willBeCleared) {
        // this qualifies the field because the parameter shadows it; dropping it would leave
        // getCommon_willBeCleared returning "".
        this.common_willBeCleared = common_willBeCleared;
    }
}
