/*
 * Login screen that authenticates a seller against a local SQLite copy and, when the code isn't
 * found there, refreshes that copy from the remote server picked in the company spinner. onCreate
 * loads the configured company databases into the static valoresCombo list and spinner, restores
 * saved credentials and makes sure a registration key exists in PLUS_PREFERENCES. logar first
 * writes the chosen database into preferences, because DBAdapter and buscaUsuario read SELECT_BD
 * and SELECT_BD_ID from there, and then validarUsuario either accepts the local seller or starts
 * LogicAsync. On success loginOk hands the VendedorVO to MenuPrincipalActivity, and onStop saves
 * or clears the remembered credentials.
 */
package br.syvarex.plusmobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.dao.DBAdapter;
import br.syvarex.plusmobile.dao.DBAdapterPdadosConfig;
import br.syvarex.plusmobile.dao.SQLServer;
import br.syvarex.plusmobile.dao.SQLServerDAO;
import br.syvarex.plusmobile.util.Constantes;
import br.syvarex.plusmobile.util.Registro;
import br.syvarex.plusmobile.util.Texto;
import br.syvarex.plusmobile.util.ValoresCombo;
import br.syvarex.plusmobile.vo.VendedorVO;

import com.syvarex.valida.senha.plus.ValidaSenhaPlus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LoginActivity extends Activity {
    EditText txtUserName, txtPassword;
    DBAdapter dbAdapter;
    /**
     * Typed code and password, captured by logar and read later by buscaUsuario on the background
     * thread.
     */
    private String vendedor, senha;
    private ValidaSenhaPlus senhaValida = new ValidaSenhaPlus();
    DBAdapterPdadosConfig dbPdadosConfig = new DBAdapterPdadosConfig();
    /**
     * Company database configurations read from the configuration database; each one becomes one
     * spinner entry.
     */
    List<SQLServer> listaBancoEmpresas = new ArrayList<SQLServer>();

    /**
     * Static so that getValorSelecionadoCombo can read the selection without an instance; it is
     * cleared and refilled on every onCreate.
     */
    public static ArrayList<ValoresCombo> valoresCombo = new ArrayList<ValoresCombo>();
    public static Spinner spEmpresaConfig;
    public static ArrayAdapter<ValoresCombo> spinnerArrayAdapter;

    /**
     * Shared between LogicAsync and buscaUsuario, and both of them dismiss it.
     */
    private ProgressDialog pd;
    private Handler handler = new Handler();
    /**
     * Remote server configuration resolved by buscaUsuario from the id stored in SELECT_BD_ID.
     */
    SQLServer sqlServer;

    public static final int REQUEST_READ_PHONE_STATE = 99;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        SharedPreferences preferences = getSharedPreferences("PLUS_PREFERENCES", 0);

        //inicio Banco de dados configuração
        try {
            // The configuration database must be started before obterEmpresasConfig reads it; a
            // failure here only shows a dialog, and the company list then comes back empty.
            dbPdadosConfig.inciaBanco();
        } catch (Exception e) {
            exibirMensagem(Texto.ERRO_INICIAR + Texto.DOIS_PONTOS, e.getMessage());
        }
        //fim Banco de dados configuração

        if (preferences.getString(Texto.CHAVE_REGISTRO, "").length() <= 10) {
            // A missing key reads as "" (length 0) and gets a new one; generated keys have 15
            // digits, so an existing key is kept.
            criaChaveRegistro();
        }
        //inicio Banco de dados configuração
        listaBancoEmpresas = obterEmpresasConfig();
        //fim Banco de dados configuração

        txtUserName = (EditText) findViewById(R.id.txtUsuario);
        txtPassword = (EditText) findViewById(R.id.txtSenha);
        txtUserName.setText(preferences.getString("PrefUsuarioPlus", ""));
        txtPassword.setText(preferences.getString("PrefSenhaPlus", ""));
        spEmpresaConfig = (Spinner) findViewById(R.id.empresaConfig);
        spEmpresaConfig.setPrompt(Texto.SELECIONE_OPCAO);

        //inicio Banco de dados configuração
        getValoresCombo().clear();
        // The static list is cleared before refilling, so repeated onCreate calls don't duplicate
        // companies.
        for (SQLServer empresa : listaBancoEmpresas) {
            valoresCombo.add(new ValoresCombo(empresa.getId(), empresa.getNome()));
        }
        //fim Banco de dados configuração

        spinnerArrayAdapter = new ArrayAdapter<ValoresCombo>(this,
                android.R.layout.simple_spinner_item, valoresCombo);
        spinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spEmpresaConfig.setAdapter(spinnerArrayAdapter);
        // Spinner position saved by onStop, defaulting to 0.
        int empresaSelecionada = preferences.getInt("PrefEmpresaPlus", 0);
        //inicio Banco de dados configuração
        if (valoresCombo.size() > 0) {
            // Skipped on an empty list, where no position can be selected.
            spEmpresaConfig.setSelection(empresaSelecionada);
        }
        //fim Banco de dados configuração

        txtUserName.setInputType(InputType.TYPE_NULL);
        // The field starts as TYPE_NULL and becomes a text field only on the first touch, so no
        // keyboard input is offered until the user touches it; the event is then forwarded so the
        // touch still reaches the field, and returning true consumes it.
        txtUserName.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                txtUserName.setInputType(InputType.TYPE_CLASS_TEXT);
                txtUserName.onTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * Chama quando pressiona o botão menu
     */
    public void abrirMenu(View view) {
        Configuration config = getResources().getConfiguration();
        // Only when the size bits exceed LARGE is the layout reported as LARGE, and only for the
        // openOptionsMenu call; the original value is restored right after, so the rest of the app
        // sees the real configuration.
        if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE) {
            int originalScreenLayout = config.screenLayout;
            config.screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE;
            super.openOptionsMenu();
            config.screenLayout = originalScreenLayout;
        } else {
            super.openOptionsMenu();
        }
    }

    public void logar(View view) {

        vendedor = txtUserName.getText().toString();
        senha = txtPassword.getText().toString();
        try {
            // All three are required: a non-empty company list means the spinner has a position to
            // read.
            if (vendedor.length() > 0 && senha.length() > 0 && valoresCombo.size() > 0) {
                // Must run before the DBAdapter is built, because it commits SELECT_BD, which the
                // next line reads.
                configuracaoLogon(getValorSelecionadoCombo().getId());

                dbAdapter = new DBAdapter(getSharedPreferences("PLUS_PREFERENCES", MODE_PRIVATE).getString("SELECT_BD", ""));
                dbAdapter.inciaBanco();
                try {
                    // Errors from the local check, such as a wrong password, show up here as a
                    // dialog; the remote path reports its own errors from LogicAsync.
                    validarUsuario(vendedor, senha);
                } catch (Exception e) {
                    exibirMensagem(Texto.ERRO, e.getMessage());
                }
            } else {
                // Builds one message naming each empty field, e.g. both the user and company texts
                // when those two are missing.
                String mensagem = "";

                if (vendedor.length() <= 0) {
                    mensagem += Texto.CAMPO_USUARIO;
                }
                if (senha.length() <= 0) {
                    mensagem += Texto.CAMPO_SENHA;
                }
                //inicio Banco de dados configuração
                if (valoresCombo.size() <= 0) {
                    mensagem += Texto.CAMPO_EMPRESA;
                }
                //fim Banco de dados configuração
                exibirMensagem(Texto.CAMPOS_OBRIGATORIOS, mensagem);
            }
        } catch (Exception e) {
            exibirMensagem(Texto.ERRO, e.getMessage());
        }
    }

    /**
     * Valida Usuario no SQLite; se não existir localmente, busca no servidor
     */
    private void validarUsuario(String userName, String password) throws Exception {
        VendedorVO vendedorBd = dbAdapter.obterVendedorLocalPorCodigo(userName);

        // A local match never goes to the server, even if its password fails; validaSenha then
        // throws and logar shows the error.
        if (vendedorBd != null) {
            if (validaSenha(password, vendedorBd.getSenha())) {
                loginOk(vendedorBd);
            }
        } else {
            // Unknown code: the seller table is refreshed from the server off the UI thread.
            new LogicAsync().execute("");
        }
    }


    /**
     * Runs buscaUsuario in the background behind a progress dialog that can't be cancelled; a null
     * result means the error was already reported.
     */
    class LogicAsync extends AsyncTask<String, Long, VendedorVO> {

        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(LoginActivity.this, "Aguarde!!", Texto.PROCESSO_ATUALIZACAO, false, true);
            pd.setIcon(R.mipmap.sync);
            pd.setCancelable(false);
        }

        @Override
        protected VendedorVO doInBackground(String... params) {
            try {
                return buscaUsuario();
            } catch (Exception e) {
                e.printStackTrace();
                // Called on the worker thread; mostraMensagemErro posts the dialog to the main
                // thread through handler.
                mostraMensagemErro(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(VendedorVO vendedor) {
            pd.dismiss();
            if (vendedor != null) {
                loginOk(vendedor);
            }
        }
    }


    /**
     * Loads the server configuration whose id logar stored, downloads all sellers, replaces the
     * local table with them and looks the typed code up again.
     */
    private VendedorVO buscaUsuario() throws Exception {
        VendedorVO vendedorLocal;
        try {

            try {
                sqlServer = dbPdadosConfig.buscaPdadosConfigPorId(getSharedPreferences("PLUS_PREFERENCES", MODE_PRIVATE).getInt("SELECT_BD_ID", 0));

            } catch (Exception e) {
                throw new Exception(Texto.ERRO_BANCO_REMOTO);
            }

            List<VendedorVO> vendedores = new SQLServerDAO().buscaVendedores(sqlServer);

            // Local sellers are deleted before inserting, so afterwards the table holds exactly
            // the server's list.
            dbAdapter.apagarVendedores();
            for (VendedorVO vendedorRemoto : vendedores) {
                dbAdapter.insereVendedor(vendedorRemoto);
            }

            vendedorLocal = dbAdapter.obterVendedorLocalPorCodigo(vendedor);

            if (vendedorLocal == null) {
                throw new Exception(Texto.ERRO_USUARIO_NAO_EXISTE);
            }
            // Throws SENHA_INVALIDA on a mismatch, which is why its return value isn't needed.
            validaSenha(senha, vendedorLocal.getSenha());
        } catch (Exception e) {
            // Only the not-found and wrong-password messages pass through unchanged; any other
            // failure, including the configuration lookup, becomes ERRO_BANCO_REMOTO.
            if (Texto.ERRO_USUARIO_NAO_EXISTE.equals(e.getMessage()) || Texto.SENHA_INVALIDA.equals(e.getMessage())) {
                throw e;
            }
            throw new Exception(Texto.ERRO_BANCO_REMOTO);
        } finally {
            pd.dismiss();
        }
        return vendedorLocal;
    }


    public void loginOk(VendedorVO vendedorBd) {

        Toast.makeText(this, Texto.BEM_VINDO + vendedorBd.getNomeVendedor().trim() + "!", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(this, MenuPrincipalActivity.class);
        // The seller travels as an extra under Constantes.VENDEDOR, and MenuPrincipalActivity
        // reads it back with getSerializableExtra.
        intent.putExtra(Constantes.VENDEDOR, vendedorBd);
        startActivity(intent);
        // Removes the login screen, so going back from the menu doesn't return here.
        finish();
    }

    /**
     * Obter empresas de configuração
     *
     * @return List<SQLServer>
     */
    private List<SQLServer> obterEmpresasConfig() {
        // Any error yields an empty list, which logar then reports as a missing company.
        List<SQLServer> lista = new ArrayList<SQLServer>();
        try {
            lista = dbPdadosConfig.obterPdadosConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 1 and 2 are the values matched in onOptionsItemSelected.
        menu.add(0, 1, 0, Texto.CONFIGURACOES).setIcon(R.mipmap.ic_config);
        menu.add(0, 2, 0, Texto.REGISTRO).setIcon(R.mipmap.ic_registro);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {

            Intent i = new Intent(this, SQLServerConfigActivity.class);
            startActivity(i);
            return true;
        } else if (item.getItemId() == 2) {
            registro();
            return true;
        }
        return false;
    }

    /**
     * Método que salva a seleção da empresa usada para logar
     */
    private void configuracaoLogon(int idBD) {
        SharedPreferences preferences = getSharedPreferences(
                "PLUS_PREFERENCES", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // E.g. id 3 stores "Pdados_3" as SELECT_BD and 3 as SELECT_BD_ID; commit writes
        // synchronously, so the values are readable at once.
        editor.putString("SELECT_BD", "Pdados_" + idBD);
        editor.putInt("SELECT_BD_ID", idBD);
        editor.commit();
    }

    //compara as senha do usuario logado com a senha do checkpoint
    private boolean validaSenha(String passwordUser, String passwordCheckpoint) throws Exception {

        // Throws instead of returning false, so callers only ever get true; the comparison rule
        // itself belongs to ValidaSenhaPlus.
        if (!senhaValida.validarSenhaPlus(passwordUser, passwordCheckpoint)) {
            throw new Exception(Texto.SENHA_INVALIDA);
        }

        return true;
    }

    private void registro() {
        final Dialog dialog = new Dialog(LoginActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.dialog_registro);
        dialog.setTitle(Texto.REGISTRO + Texto.DOIS_PONTOS);


        SharedPreferences preferences = getSharedPreferences(
                "PLUS_PREFERENCES", 0);
        Button registrar = (Button) dialog.findViewById(R.id.btn_RegistrarPlusMobile);
        Button cancelarRegistrar = (Button) dialog.findViewById(R.id.btn_CancelarRegistroMobile);
        EditText codigo = (EditText) dialog.findViewById(R.id.etdChave);
        EditText edRegistro = (EditText) dialog.findViewById(R.id.edtRegistro);
        // Input is capped at the key's length, e.g. 15 characters for a generated key.
        edRegistro.setFilters(new InputFilter[]{new InputFilter.LengthFilter(preferences.getString(Texto.CHAVE_REGISTRO, "null").length())});//quantidade de caracteres se caracteres registro =caracteres chave

        codigo.setText(preferences.getString(Texto.CHAVE_REGISTRO, "null"));//Difinindo edText com a chave
        codigo.setKeyListener(null);
        codigo.setFocusable(false);
        codigo.setGravity(Gravity.CENTER);

        SharedPreferences preferences2 = getSharedPreferences(
                "PLUS_PREFERENCES", 0);

        Registro registro = new Registro();
        // When the stored registration already validates against the key, it is shown read-only
        // and the register button is disabled.
        boolean statusRegistro = registro.validaRegistro(preferences2.getString(Texto.CHAVE_REGISTRO, "null"), preferences2.getString(Texto.PLUS_REGISTRO, ""));

        if (statusRegistro) {

            edRegistro.setText(preferences.getString(Texto.PLUS_REGISTRO, ""));//Difinindo edText com o registro.
            edRegistro.setKeyListener(null);
            edRegistro.setFocusable(false);
            edRegistro.setGravity(Gravity.CENTER);

            registrar.setEnabled(false);

        } else {

            registrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));

                    EditText edRegistro = (EditText) dialog.findViewById(R.id.edtRegistro);
                    String registro = edRegistro.getText().toString();
                    // Upper-cased before both validation and storage.
                    registro = registro.toUpperCase();

                    SharedPreferences preferences = getSharedPreferences(
                            "PLUS_PREFERENCES", 0);
                    SharedPreferences.Editor editor = preferences.edit();

                    Registro r = new Registro();
                    // Only a registration accepted against the stored key is saved under
                    // PLUS_REGISTRO; otherwise an error dialog is shown and the dialog stays open.
                    Boolean status = r.validaRegistro(preferences.getString(Texto.CHAVE_REGISTRO, ""), registro);
                    //registro=REGISTRO (Chave do registro na tela)
                    if (status) {
                        editor.putString(Texto.PLUS_REGISTRO, registro);
                        editor.commit();
                        Toast.makeText(LoginActivity.this, Texto.REGISTRO_SUCESSO, Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                    } else {
                        exibirMensagem(Texto.ERRO, Texto.REGISTRO_ERRO);
                    }
                }
            });
        }
        cancelarRegistrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_registro);
        dialog.show();
    }

    /**
     * Metodo para Cria a chave para registro
     */

    private void criaChaveRegistro() {

        SharedPreferences preferences = getSharedPreferences("PLUS_PREFERENCES", 0);
        SharedPreferences.Editor editor = preferences.edit();

        Random random = new Random();
        int inicio = 111111;
        int fim = 888889;
        // nextInt(888889) gives 0 to 888888, so parte1 runs from 111111 to 999999 and always has
        // six digits.
        Integer parte1 = inicio + random.nextInt(fim);
        inicio = 111111111;
        fim = 888888889;
        // Likewise 111111111 to 999999999, nine digits, so the joined key always has 15 digits,
        // above the length-10 check in onCreate.
        Integer parte2 = inicio + random.nextInt(fim);
        String keyRegistro = parte1.toString() + parte2.toString();

        editor.putString(Texto.CHAVE_REGISTRO, keyRegistro);
        editor.commit();
    }

    public static ArrayList<ValoresCombo> getValoresCombo() {
        return valoresCombo;
    }

    public static ValoresCombo getValorSelecionadoCombo() {
        // Reads the static spinner's position and returns the adapter item there; it depends on
        // onCreate having set both statics.
        int posicaoSelecionada = getSpEmpresaConfig().getSelectedItemPosition();
        return getSpinnerArrayAdapter().getItem(posicaoSelecionada);
    }

    public static ArrayAdapter<ValoresCombo> getSpinnerArrayAdapter() {
        return spinnerArrayAdapter;
    }

    public static void setValoresCombo(ArrayList<ValoresCombo> valoresCombo) {
        LoginActivity.valoresCombo = valoresCombo;
    }

    public static Spinner getSpEmpresaConfig() {
        return spEmpresaConfig;
    }

    public void exibirMensagem(String titulo, String mensagem) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(titulo);
        dialog.setMessage(mensagem);
        dialog.setNeutralButton(Texto.OK, null);
        dialog.show();
    }

    /**
     * Mostra mensagem para o erro
     *
     * @param ex
     */
    private void mostraMensagemErro(final Exception ex) {
        // handler was created with the activity on the main thread, so posting through it lets
        // this method be called from doInBackground.
        handler.post(new Runnable() {

            @Override
            public void run() {
                AlertDialog.Builder alerta = new AlertDialog.Builder(LoginActivity.this);
                alerta.setIcon(R.mipmap.ic_error);
                alerta.setTitle(Texto.ERRO);
                alerta.setMessage(ex.getMessage());
                alerta.setPositiveButton(Texto.OK, null);
                alerta.show();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences preferences = getSharedPreferences("PLUS_PREFERENCES", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        CheckBox salvarSenha = (CheckBox) findViewById(R.id.chkSalvaSenha);

        // When checked, the current code, password and spinner position are kept for the next
        // onCreate; when unchecked, they are reset to empty strings and 0.
        if (salvarSenha.isChecked()) {
            editor.putString("PrefUsuarioPlus", txtUserName.getText().toString());
            editor.putString("PrefSenhaPlus", txtPassword.getText().toString());
            editor.putInt("PrefEmpresaPlus", getSpEmpresaConfig().getSelectedItemPosition());
        } else {
            editor.putString("PrefUsuarioPlus", "");
            editor.putString("PrefSenhaPlus", "");
            editor.putInt("PrefEmpresaPlus", 0);
        }
        editor.commit();
    }

}
