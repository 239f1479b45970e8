/*
 * Orders AuthModel.Menu entries ascending by getSort for AuthModel.sortMenus, with compare casting
 * both arguments to Menu and delegating.
 */
package com.galvalio.bp.business.account.model;

import java.util.Comparator;

/**
 * 实现Comparator
 */
class MenuComparator implements Comparator {
    final AuthModel authModel;

    MenuComparator(AuthModel authModel) {
        this.authModel = authModel;
    }

    public int compareMenus(AuthModel.Menu o1, AuthModel.Menu o2) {
        if (o1 == null || o2 == null) {
            // Returns 1 whenever either operand is null, whichever side it is on.
            return 1;
        }
        // For example, sorts 2 and 5 give -3, so 2 is placed first.
        return o1.getSort() - o2.getSort();
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareMenus((AuthModel.Menu) lhs, (AuthModel.Menu) rhs);
    }
}
