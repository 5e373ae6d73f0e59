/*
 * Fixes the input of another ActivityResultContract at construction, so the result can be launched
 * with no input (Void). createIntent and getSynchronousResult forward the stored input to the
 * wrapped contract. parseResult passes straight through.
 */
package app.support;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public class InputBoundContract<I, O> extends ActivityResultContract<Void, O> {

    private final ActivityResultContract<I, O> contract;

    private final I input;

    public InputBoundContract(ActivityResultContract<I, O> contract, I t) {
        this.contract = contract;
        this.input = t;
    }

    @Override
    public O parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }

    @Override
    public Intent createIntent(Context context, Void unused) {
        return contract.createIntent(context, input);
    }

    @Override
    public ActivityResultContract.SynchronousResult<O> getSynchronousResult(Context context, Void unused) {
        return contract.getSynchronousResult(context, input);
    }
}
