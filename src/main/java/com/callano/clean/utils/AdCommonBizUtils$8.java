package com.callano.clean.utils;

import io.reactivex.functions.Consumer;

/**
 * Error handler. Each throwable it receives is dropped without any logging.
 */
class AdCommonBizUtils$8 implements Consumer<Throwable> {
                AdCommonBizUtils$8() {
                }

                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            }
