/*
 * Opens the nutrition page the way the material card's button does, with the name in
 * intent_material, and polls until the kcal line fills in. One test checks a plain material's
 * energy split and then a recognised dish whose figures come from its materials. The other checks
 * that an unknown name leaves everything blank except the name.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood2;

import android.content.Intent;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.server.DiaryTests;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mtopsdk.mtop.intf.Mtop;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NutritionActivityTest {

    @Before
    public void setUp() {
        Store.reset();
        Mtop.instance(RuntimeEnvironment.getApplication()).registerSessionInfo("sid-1", "1001", "tbNick");
    }

    private NutritionActivity open(String material) {
        // as the material card's nutrition button opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NutritionActivity.class)
                .putExtra("intent_material", material);
        // setup() starts the lookup, so callers poll or settle before reading any figure.
        return Robolectric.buildActivity(NutritionActivity.class, intent).setup().get();
    }

    /** J12: a material's or a dish's nutrition page shows its kcal and the energy split of fat, protein and carbohydrate. */
    @Test
    public void nutritionPageShowsTheMaterialsKcalAndEnergySplit() throws Exception {
        NutritionActivity page = open("鸡蛋");
        TextView kcal = (TextView) page.findViewById(R.id.txtViewKcal);
        DiaryTests.until(() -> kcal.getText().length() > 0);
        assertEquals("144kcal/100g", kcal.getText().toString());
        assertEquals("144kcal", ((TextView) page.findViewById(R.id.txtViewKcalWeight)).getText().toString());
        // 8.8 g fat x 9, 13.3 g protein x 4, 2.8 g carbohydrate x 4
        assertEquals("脂肪 55%", ((TextView) page.findViewById(R.id.txtViewFat)).getText().toString());
        // Worked: 79.2 + 53.2 + 11.2 = 143.6 kcal, which rounds to 144; fat is 79.2/143.6, or 55%,
        // protein 53.2/143.6, or 37%, and carbohydrate 11.2/143.6, or 7.8%, shown as 8%.
        assertEquals("蛋白质 37%", ((TextView) page.findViewById(R.id.txtViewProtein)).getText().toString());
        assertEquals("碳水化合物 8%", ((TextView) page.findViewById(R.id.txtViewCho)).getText().toString());

        // a recognised dish: its split and GI come from its materials (200 g tomato, 100 g egg, 5 g oil)
        NutritionActivity dish = open("番茄炒蛋");
        TextView dishKcal = (TextView) dish.findViewById(R.id.txtViewKcal);
        // The dish is a separate page with its own lookup, so it is polled on its own.
        DiaryTests.until(() -> dishKcal.getText().length() > 0);
        assertEquals("86kcal/100g", dishKcal.getText().toString());
        assertEquals("脂肪 55%", ((TextView) dish.findViewById(R.id.txtViewFat)).getText().toString());
        assertEquals("蛋白质 26%", ((TextView) dish.findViewById(R.id.txtViewProtein)).getText().toString());
        assertEquals("19", ((TextView) dish.findViewById(R.id.txtViewGi)).getText().toString());
    }

    @Test
    public void anUnknownMaterialLeavesThePageEmpty() throws Exception {
        NutritionActivity page = open("石头");
        // A failed lookup changes no text to wait for, so the test settles, allows 200 ms for late
        // replies and settles again before checking that only the name was filled.
        ServerTests.settle();
        Thread.sleep(200);
        ServerTests.settle();
        assertEquals("石头", ((TextView) page.findViewById(R.id.txtViewMaterial)).getText().toString());
        assertEquals("", ((TextView) page.findViewById(R.id.txtViewKcal)).getText().toString());
    }
}
