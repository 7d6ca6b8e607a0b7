/*
 * Bit-flag media statuses: single bits 1, 2 and 4, with the compound constants as their bitwise
 * ORs, e.g. All = 1 | 2 | 4 = 7.
 */
package com.privovio.superdaytraderk.backendlib.cmtalk.variable;

public class Enumeration {
    public enum MediaStatus {
        None(0),
        Live(1),
        New(2),
        Note(4),
        LiveAndNew(Live.getValue() | New.getValue()),
        LiveAndNote(Live.getValue() | Note.getValue()),
        NewAndNote(New.getValue() | Note.getValue()),
        All(Live.getValue() | New.getValue() | Note.getValue());

        private final int value;

        MediaStatus(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return this.value;
        }

        /**
         * Exact-value lookup; returns null for any unmatched int, such as 8.
         */
        public static MediaStatus fromInt(int i)
        {
            for(MediaStatus mediaStatus : MediaStatus.values()) {
                if(mediaStatus.getValue() == i) {
                    return mediaStatus;
                }
            }

            return null;
        }

        /**
         * True when any bit is shared: LiveAndNew (3) with mask Note (4) gives 3 & 4 = 0, so
         * false; None matches nothing.
         */
        public boolean hasFlag(MediaStatus mask) {
            int value = this.value;
            return (mask.value & value) > 0;
        }
    }
}
