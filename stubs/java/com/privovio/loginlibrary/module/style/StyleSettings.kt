/*
 * Stand-in for the maker's login library's style settings (ButtonStyleSetting, LoginStyleSetting,
 * ForgotPasswordStyleSetting, RegisterStyleSetting, VerifyCodeStyleSetting): the resource ids
 * (colours, drawables, dimensions) the app chooses for the sign-in screens, kept by name.
 * The stand-in sign-in screen uses the background, text and button colours.
 */
package com.privovio.loginlibrary.module.style

import java.io.Serializable

/** Resource ids by setting name. */
open class StyleSetting(val values: Map<String, Int>, val buttons: Map<String, ButtonStyleSetting>) : Serializable {
    fun resource(name: String): Int? = values[name]

    abstract class Builder<B : Builder<B, S>, S> {
        protected val values = HashMap<String, Int>()
        protected val buttons = HashMap<String, ButtonStyleSetting>()

        @Suppress("UNCHECKED_CAST")
        protected fun put(name: String, resId: Int): B = apply { values[name] = resId } as B

        @Suppress("UNCHECKED_CAST")
        protected fun putButton(name: String, builder: ButtonStyleSetting.Builder): B =
            apply { buttons[name] = builder.build() } as B

        abstract fun build(): S
    }
}

class ButtonStyleSetting(values: Map<String, Int>) : StyleSetting(values, emptyMap()) {
    class Builder : StyleSetting.Builder<Builder, ButtonStyleSetting>() {
        fun setUnableBackgroundColor(resId: Int) = put("unableBackgroundColor", resId)
        fun setEnableBackgroundColor(resId: Int) = put("enableBackgroundColor", resId)
        fun setActiveBackgroundColor(resId: Int) = put("activeBackgroundColor", resId)
        fun setUnableBorderColor(resId: Int) = put("unableBorderColor", resId)
        fun setEnableBorderColor(resId: Int) = put("enableBorderColor", resId)
        fun setActiveBorderColor(resId: Int) = put("activeBorderColor", resId)
        fun setUnableTextColor(resId: Int) = put("unableTextColor", resId)
        fun setEnableTextColor(resId: Int) = put("enableTextColor", resId)
        fun setActiveTextColor(resId: Int) = put("activeTextColor", resId)
        fun setBorderWidth(resId: Int) = put("borderWidth", resId)
        override fun build() = ButtonStyleSetting(HashMap(values))
    }
}

class LoginStyleSetting(values: Map<String, Int>, buttons: Map<String, ButtonStyleSetting>) : StyleSetting(values, buttons) {
    class Builder : StyleSetting.Builder<Builder, LoginStyleSetting>() {
        fun setFirstUseTopLogoImg(resId: Int) = put("firstUseTopLogoImg", resId)
        fun setBackgroundImgResId(resId: Int) = put("backgroundColor", resId)
        fun setTopAppLogoImgResId(resId: Int) = put("topAppLogoImg", resId)
        fun setEditTextBackgroundColor(resId: Int) = put("editTextBackgroundColor", resId)
        fun setEditTextTextColor(resId: Int) = put("editTextTextColor", resId)
        fun setEditTextHintColorLogin(resId: Int) = put("editTextHintColor", resId)
        fun setEditTextLoginAccountStartNoInputDrawable(resId: Int) = put("accountStartNoInputDrawable", resId)
        fun setEditTextLoginAccountStartActiveDrawable(resId: Int) = put("accountStartActiveDrawable", resId)
        fun setEditTextLoginPasswordStartNoInputDrawable(resId: Int) = put("passwordStartNoInputDrawable", resId)
        fun setEditTextLoginPasswordStartActiveDrawable(resId: Int) = put("passwordStartActiveDrawable", resId)
        fun setLoginRequestButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) = putButton("request", builder)
        fun setForgotPasswordTextColor(resId: Int) = put("forgotPasswordTextColor", resId)
        fun setRegistryTextColor(resId: Int) = put("registryTextColor", resId)
        fun setRememberTextColor(resId: Int) = put("rememberTextColor", resId)
        fun setLoginRememberPasswordSwitchOnBackground(resId: Int) = put("rememberSwitchOn", resId)
        fun setLoginRememberPasswordSwitchOffBackground(resId: Int) = put("rememberSwitchOff", resId)
        fun setLoginMethodDividerAndTextColor(resId: Int) = put("dividerAndTextColor", resId)
        override fun build() = LoginStyleSetting(HashMap(values), HashMap(buttons))
    }
}

class ForgotPasswordStyleSetting(values: Map<String, Int>, buttons: Map<String, ButtonStyleSetting>) : StyleSetting(values, buttons) {
    class Builder : StyleSetting.Builder<Builder, ForgotPasswordStyleSetting>() {
        fun setBackgroundColor(resId: Int) = put("backgroundColor", resId)
        fun setTitleColor(resId: Int) = put("titleColor", resId)
        fun setPageInfoTextColor(resId: Int) = put("pageInfoTextColor", resId)
        fun setTabBorderWidth(resId: Int) = put("tabBorderWidth", resId)
        fun setTabBorderColor(resId: Int) = put("tabBorderColor", resId)
        fun setTabIndicatorColor(resId: Int) = put("tabIndicatorColor", resId)
        fun setSelectedTabTextColor(resId: Int) = put("selectedTabTextColor", resId)
        fun setUnselectedTabBackground(resId: Int) = put("unselectedTabBackground", resId)
        fun setUnselectedTabTextColor(resId: Int) = put("unselectedTabTextColor", resId)
        fun setEditTextBorderWidth(resId: Int) = put("editTextBorderWidth", resId)
        fun setEditTextBorderColor(resId: Int) = put("editTextBorderColor", resId)
        fun setEditTextBackgroundColor(resId: Int) = put("editTextBackgroundColor", resId)
        fun setCountryCodeTextColor(resId: Int) = put("countryCodeTextColor", resId)
        fun setEditTextHintTextColor(resId: Int) = put("editTextHintColor", resId)
        fun setEditTextTextColor(resId: Int) = put("editTextTextColor", resId)
        fun setNextStepButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) = putButton("nextStep", builder)
        override fun build() = ForgotPasswordStyleSetting(HashMap(values), HashMap(buttons))
    }
}

class RegisterStyleSetting(values: Map<String, Int>, buttons: Map<String, ButtonStyleSetting>) : StyleSetting(values, buttons) {
    class Builder : StyleSetting.Builder<Builder, RegisterStyleSetting>() {
        fun setBackgroundColor(resId: Int) = put("backgroundColor", resId)
        fun setTitleTextColor(resId: Int) = put("titleTextColor", resId)
        fun setEditTextTitleInfoTextColor(resId: Int) = put("editTextTitleInfoTextColor", resId)
        fun setEditTextBorderWidth(resId: Int) = put("editTextBorderWidth", resId)
        fun setEditTextBorderColor(resId: Int) = put("editTextBorderColor", resId)
        fun setEditTextBackgroundColor(resId: Int) = put("editTextBackgroundColor", resId)
        fun setCountryCodeTextColor(resId: Int) = put("countryCodeTextColor", resId)
        fun setEditTextTextColor(resId: Int) = put("editTextTextColor", resId)
        fun setEditTextInvalidBorderColor(resId: Int) = put("editTextInvalidBorderColor", resId)
        fun setEditTextInvalidTextColor(resId: Int) = put("editTextInvalidTextColor", resId)
        fun setRegisterButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) = putButton("request", builder)
        fun setSeparateLineColor(resId: Int) = put("separateLineColor", resId)
        fun setSeparateTextColor(resId: Int) = put("separateTextColor", resId)
        fun setCellphoneToEmailButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) = putButton("cellphoneToEmail", builder)
        fun setEmailToCellphoneButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) = putButton("emailToCellphone", builder)
        override fun build() = RegisterStyleSetting(HashMap(values), HashMap(buttons))
    }
}

class VerifyCodeStyleSetting(values: Map<String, Int>, buttons: Map<String, ButtonStyleSetting>) : StyleSetting(values, buttons) {
    class Builder : StyleSetting.Builder<Builder, VerifyCodeStyleSetting>() {
        fun setBackgroundColor(resId: Int) = put("backgroundColor", resId)
        fun setTitleTextColor(resId: Int) = put("titleTextColor", resId)
        fun setVerifyCodeSendHasDoneInfoTextColor(resId: Int) = put("sendHasDoneInfoTextColor", resId)
        fun setCellphoneTextColor(resId: Int) = put("cellphoneTextColor", resId)
        fun setEditTextInputInfoTextColor(resId: Int) = put("editTextInputInfoTextColor", resId)
        fun setEditTextBorderWidth(resId: Int) = put("editTextBorderWidth", resId)
        fun setEditTextBorderColor(resId: Int) = put("editTextBorderColor", resId)
        fun setEditTextBackgroundColor(resId: Int) = put("editTextBackgroundColor", resId)
        fun setEditTextTextColor(resId: Int) = put("editTextTextColor", resId)
        fun setRequestButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) = putButton("request", builder)
        fun setSuccessAndUseAppButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) = putButton("successAndUseApp", builder)
        override fun build() = VerifyCodeStyleSetting(HashMap(values), HashMap(buttons))
    }
}
