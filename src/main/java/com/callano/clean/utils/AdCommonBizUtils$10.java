package com.callano.clean.utils;

import io.reactivex.functions.Consumer;

/**
 * Error handler. Each throwable it receives is dropped without any logging.
 */
class AdCommonBizUtils$10 implements Consumer<Throwable> {
                AdCommonBizUtils$10() {
                }

                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            }
