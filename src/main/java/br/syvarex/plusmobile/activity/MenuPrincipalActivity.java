/*
 * Main menu shown after login: it receives the seller from the intent and forwards it to each
 * feature screen. Every button handler puts the same VendedorVO under Constantes.VENDEDOR and
 * starts its activity for a result with request code 1. The hasClicked flag blocks any further
 * launch until onActivityResult runs, so quick repeated taps don't open several screens.
 */
package br.syvarex.plusmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.dao.DBAdapter;
import br.syvarex.plusmobile.util.Constantes;
import br.syvarex.plusmobile.vo.VendedorVO;

public class MenuPrincipalActivity extends Activity {

    /**
     * Replaced in onCreate by the seller sent from LoginActivity.
     */
    public VendedorVO vendedor = new VendedorVO();
    /**
     * True while no child screen is open; each handler clears it before launching.
     */
    private boolean hasClicked = true;
    DBAdapter dbAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_menu_principal);
        // Opened for the company database that LoginActivity stored under SELECT_BD.
        dbAdapter = new DBAdapter(getSharedPreferences("PLUS_PREFERENCES", MODE_PRIVATE).getString("SELECT_BD", ""));
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_plus);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        vendedor = (VendedorVO) getIntent().getSerializableExtra(Constantes.VENDEDOR);
        TextView verMO = (TextView) this.findViewById(R.id.tvVersaoMobile);
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Shows "V." followed by the app's versionName; if the lookup fails, the label is left
            // unset.
            verMO.setText("V." + pInfo.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void pedido(View v) {
        // The second tap is ignored while a launched screen is still open.
        if (hasClicked) {
            hasClicked = false;
            Intent intent = new Intent(MenuPrincipalActivity.this, PedidoActivity.class);
            intent.putExtra(Constantes.VENDEDOR, vendedor);
            startActivityForResult(intent, 1);

        }
    }

    public void clientes(View v) {
        if (hasClicked) {
            hasClicked = false;
            Intent intent = new Intent(MenuPrincipalActivity.this, ClientesActivity.class);
            intent.putExtra(Constantes.VENDEDOR, vendedor);
            startActivityForResult(intent, 1);

        }
    }

    public void produtos(View v) {
        if (hasClicked) {
            hasClicked = false;
            Intent intent = new Intent(MenuPrincipalActivity.this, ProdutosActivity.class);
            intent.putExtra(Constantes.VENDEDOR, vendedor);
            startActivityForResult(intent, 1);

        }
    }

    public void rota(View v) {
        if (hasClicked) {
            hasClicked = false;
            Intent intent = new Intent(MenuPrincipalActivity.this, RotaActivity.class);
            intent.putExtra(Constantes.VENDEDOR, vendedor);
            startActivityForResult(intent, 1);

        }
    }

    public void historico(View v) {
        if (hasClicked) {
            hasClicked = false;
            Intent intent = new Intent(MenuPrincipalActivity.this, HistoricoActivity.class);
            intent.putExtra(Constantes.VENDEDOR, vendedor);
            startActivityForResult(intent, 1);

        }
    }

    public void sincronizar(View v) {
        if (hasClicked) {
            hasClicked = false;
            Intent intent = new Intent(MenuPrincipalActivity.this, SincronizarActivity.class);
            intent.putExtra(Constantes.VENDEDOR, vendedor);
            startActivityForResult(intent, 1);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Resets the guard for any request or result code, which re-enables all menu buttons.
            hasClicked = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
