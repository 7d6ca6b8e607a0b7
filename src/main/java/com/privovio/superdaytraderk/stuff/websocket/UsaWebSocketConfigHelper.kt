package com.privovio.superdaytraderk.stuff.websocket

import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper

/**
 * The app's registry of US stock and international index/futures record types. Its table is the
 * generated [UsaWebSocketConfigHelper_Impl], built through AdditionalInformationSupport.helperBuilder.
 */
abstract class UsaWebSocketConfigHelper : AdditionalInformationConfigHelper
