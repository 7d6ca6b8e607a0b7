package com.privovio.superdaytraderk.stuff.websocket

import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper

/**
 * The app's registry of Taiwan market record types (stock, odd-lot, emerging, warrant, index,
 * futures and the signals). Its table is the generated [WebStockConfigHelper_Impl], built through
 * AdditionalInformationSupport.helperBuilder.
 */
abstract class WebStockConfigHelper : AdditionalInformationConfigHelper
