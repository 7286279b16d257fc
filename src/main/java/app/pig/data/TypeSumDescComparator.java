/*
 * Orders TypeSumMoneyBean items from largest sum to smallest; the private constructor leaves
 * INSTANCE as the only object.
 */
package app.pig.data;

import com.caldazo.pig.database.bean.TypeSumMoneyBean;

import java.util.Comparator;

/**
 * Singleton comparator that sorts TypeSumMoneyBean descending by amount.
 */
public final class TypeSumDescComparator implements Comparator<TypeSumMoneyBean> {

    public static final TypeSumDescComparator INSTANCE = new TypeSumDescComparator();

    private TypeSumDescComparator() {
    }

    @Override
    public final int compare(TypeSumMoneyBean a, TypeSumMoneyBean b) {
        // Comparing b against a reverses the natural order: sums 5 and 9 put 9 first.
        return b.getTypeSumMoney().compareTo(a.getTypeSumMoney());
    }
}
