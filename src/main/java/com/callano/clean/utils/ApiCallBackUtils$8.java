package com.callano.clean.utils;

import io.reactivex.functions.Consumer;

class ApiCallBackUtils$8 implements Consumer<Throwable> {
            ApiCallBackUtils$8() {
            }

            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }
