/*
 * Binds the become-cashier screen by showing the verified name and wiring the identity, password
 * and equipment rows to click listeners that all share the same model. The password row gets a
 * listener only when the model is verifying, and the equipment row only when it is verified.
 */
package com.galvalio.bp.business.cashier.presenter;

import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.business.cashier.model.CashierBecomeModel;
import com.galvalio.bp.business.cashier.view.CashierBecomeView;

public class CashierBecomePresenter extends ItemController<CashierBecomeView, CashierBecomeModel> {

    @Override
    public void bind(CashierBecomeView view, CashierBecomeModel model) {
        if ((view != null) && (model != null)) {
            CashierBecomeModel.CashierInfo info = model.getUserInfo();
            // The name appears only when status is above 3, i.e. 4 or more, which is the same
            // threshold CashierIdentityClickListener uses for its success toast.
            if (info != null && model.getStatus() > 3) {
                view.getIdentityNameInfo().setText(info.name);
            }
            view.getIdentityInfo().setOnClickListener(new CashierIdentityClickListener(this, model));
            // setEnabled is only ever called with true here; when the model is not verifying, the
            // row's enabled state and listener are left as they were.
            if (model.isVerifying()) {
                view.getCashierPassword().setEnabled(model.isVerifying());
                view.getCashierPassword().setOnClickListener(new CashierPasswordClickListener(this, model));
            }
            if (model.isVerified()) {
                view.getCashierEquipment().setEnabled(model.isVerified());
                view.getCashierEquipment().setOnClickListener(new CashierEquipmentClickListener(this, model));
            }
        }
    }

}
