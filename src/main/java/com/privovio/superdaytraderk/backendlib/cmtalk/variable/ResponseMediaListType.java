/*
 * Response carrying one media status besides the inherited success flag and code.
 */
package com.privovio.superdaytraderk.backendlib.cmtalk.variable;

import com.privovio.superdaytraderk.backendlib.generaltools.ResponseBase;

public class ResponseMediaListType extends ResponseBase {
    public Enumeration.MediaStatus mediaStatus;
}
