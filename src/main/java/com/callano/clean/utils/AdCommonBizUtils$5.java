package com.callano.clean.utils;

import io.reactivex.functions.Consumer;

/**
 * Success handler. The value passed in is ignored and no state changes.
 */
class AdCommonBizUtils$5 implements Consumer<Object> {
                AdCommonBizUtils$5() {
                }

                @Override
                public void accept(Object o) throws Exception {

                }
            }
