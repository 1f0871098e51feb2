package com.callano.clean.utils;

import io.reactivex.functions.Consumer;

class ApiCallBackUtils$6 implements Consumer<Throwable> {
            ApiCallBackUtils$6() {
            }

            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }
