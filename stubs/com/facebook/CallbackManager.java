package com.facebook;

import android.content.Intent;

/** Stand-in for Facebook's callback manager: takes activity results, none of which are Facebook's here. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Always false here; Facebook's manager handles its login results.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
