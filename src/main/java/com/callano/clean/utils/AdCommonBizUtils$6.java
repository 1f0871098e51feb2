package com.callano.clean.utils;

import io.reactivex.functions.Consumer;

/**
 * Error handler. Each throwable it receives is dropped without any logging.
 */
class AdCommonBizUtils$6 implements Consumer<Throwable> {
                AdCommonBizUtils$6() {
                }

                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            }
