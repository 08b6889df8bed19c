/*
 * A form for creating or editing one SQL Server connection config, started with a tipo extra that
 * picks the mode. In edit mode, onCreate keeps the passed config in sqlServerConfig and fills the
 * six fields from it; in new mode it starts with an empty config. testarDados validates the fields
 * and hands them to TestaConexaoAsync, which opens and closes a connection off the main thread and
 * reports the outcome through dialogs posted on handler. manterBancoDeDados validates, then
 * updates (keeping the stored id) or inserts, returns the entered config as RESULT_OK and closes.
 */
package br.syvarex.plusmobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.dao.DBAdapterPdadosConfig;
import br.syvarex.plusmobile.dao.SQLServer;
import br.syvarex.plusmobile.dao.SQLServerDAO;
import br.syvarex.plusmobile.util.StringUtil;
import br.syvarex.plusmobile.util.Texto;

import java.util.HashMap;

public class SQLServerNewActivity  extends Activity {
  
	DBAdapterPdadosConfig dbPdadosConfig  = new DBAdapterPdadosConfig(); 
	private EditText nome;
	private EditText ip;
	private EditText porta;
	private EditText banco;
	private EditText usuario;
	private EditText senha;
	private Handler handler = new Handler();
	private ProgressDialog pd;
	private ProgressDialog dialog;
	private SQLServer sqlServerConfig;
	/**
	 * Must match the ALTERAR code that SQLServerConfigActivity sends in the tipo extra.
	 */
	private static final int ALTERAR = 1;
	TestaConexaoAsync syncTestaConexao;
	public boolean alterar = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_sqlserver_new); 
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_sqlserver);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		Bundle extras = getIntent().getExtras();
	    // getInt yields 0 when tipo is absent, so a missing extra opens the form in new mode; the
	    // extras bundle itself must be present.
	    int tipo = extras.getInt("tipo");
	    
	    nome = (EditText)findViewById(R.id.SQLServerNome); 
	    ip = (EditText)findViewById(R.id.SQLServerIP);
	    porta = (EditText)findViewById(R.id.SQLServerPorta); 
	    banco = (EditText)findViewById(R.id.SQLServerBanco); 
	    usuario = (EditText)findViewById(R.id.SQLServerUsuario); 
	    senha = (EditText)findViewById(R.id.SQLServerSenha);
	    
	    
		// Edit mode needs the Item extra holding the SQLServer to change; its id is reused later
		// by atualizaSQLServerConfig.
		if(tipo==ALTERAR){
			setSqlServerConfig( (SQLServer)extras.getSerializable("Item") );
			setAlterar(true);
			
			((EditText)this.findViewById(R.id.SQLServerNome)).setText(this.getSqlServerConfig().getNome());
			((EditText)this.findViewById(R.id.SQLServerIP)).setText(this.getSqlServerConfig().getIp());
			((EditText)this.findViewById(R.id.SQLServerPorta)).setText(this.getSqlServerConfig().getPorta());
			((EditText)this.findViewById(R.id.SQLServerBanco)).setText(this.getSqlServerConfig().getBanco());
			((EditText)this.findViewById(R.id.SQLServerUsuario)).setText(this.getSqlServerConfig().getUsuario());
			((EditText)this.findViewById(R.id.SQLServerSenha)).setText(this.getSqlServerConfig().getSenha());
		}
		else{
			sqlServerConfig = new SQLServer();
		}
	}
	
	public void testarDados(View view) {
		
		String strNome = nome.getText().toString();
		String strIP = ip.getText().toString();
		String strPorta = porta.getText().toString();
		String strBanco = banco.getText().toString();
		String strUsuario = usuario.getText().toString();
		String strSenha = senha.getText().toString();
		
		// The id is null because this object is only validated; nothing is saved from the test.
		SQLServer sqlServer = new SQLServer(strNome, null , strIP, strPorta, strBanco, strUsuario, strSenha);
		
		
		// Values reach the background task under these s_ keys, and doInBackground rebuilds the
		// SQLServer from them, so the key names must match on both sides.
		HashMap<String, String> hashMapLogin = new HashMap<String, String>();
		hashMapLogin.put("s_nome", strNome);
		hashMapLogin.put("s_ip", strIP);
		hashMapLogin.put("s_porta", strPorta);
		hashMapLogin.put("s_banco", strBanco);
		hashMapLogin.put("s_usuario", strUsuario);
		hashMapLogin.put("s_senha", strSenha);
		
		
		// Invalid input shows a dialog and starts no test.
		if(validaCampos(sqlServer)){
			syncTestaConexao = new TestaConexaoAsync();
			syncTestaConexao.execute(hashMapLogin, null, null);
		}
	}

	/**
	 * Saves the form as an update when it was opened in edit mode and as an insert otherwise. A
	 * failure in either shows an error dialog, and the form stays open with its values.
	 */
	public void manterBancoDeDados(View view) {
		
		String strNome = ((EditText)this.findViewById(R.id.SQLServerNome)).getText().toString();
		String strIP = ((EditText)this.findViewById(R.id.SQLServerIP)).getText().toString();
		String strPorta = ((EditText)this.findViewById(R.id.SQLServerPorta)).getText().toString();
		String strBanco = ((EditText)this.findViewById(R.id.SQLServerBanco)).getText().toString();
		String strUsuario = ((EditText)this.findViewById(R.id.SQLServerUsuario)).getText().toString();
		String strSenha = ((EditText)this.findViewById(R.id.SQLServerSenha)).getText().toString();
		
		SQLServer sqlServer = new SQLServer(strNome, null , strIP, strPorta, strBanco, strUsuario, strSenha);
		
		if(validaCampos(sqlServer)){
			try {
				if(isAlterar()){
					atualizaSQLServerConfig(sqlServer);
					Toast.makeText(this, Texto.ALTERACAO_BANCO_SUCESSO, Toast.LENGTH_LONG).show();
				}
				else{
					cadastraSQLServerConfig(sqlServer);
					Toast.makeText(this, Texto.CADASTRO_BANCO_SUCESSO, Toast.LENGTH_LONG).show();
				}
				
				Intent resultIntent = new Intent();
				resultIntent.putExtra("itenNovo", sqlServer);
				setResult(Activity.RESULT_OK, resultIntent);

				finish();
					
				
				
			} catch (Exception e) {
				exibirMensagem("Erro", "Erro inesperado: " + e.getMessage());
			}					
		}
	}
	
	class TestaConexaoAsync extends AsyncTask<HashMap<String, String>, String, String> {

		protected void onPreExecute() {
			// Passing true as cancelable and then calling setCancelable(false) leaves the dialog
			// not cancelable, so the user waits for the test to finish.
			pd = ProgressDialog.show(SQLServerNewActivity.this, "Aguarde!!", "Processo sendo executado.", false, true);
			pd.setIcon(R.mipmap.sync);
			pd.setCancelable(false);
		}


		@Override
		protected void onCancelled() {
			syncTestaConexao.cancel(true);
			pd.dismiss();
		}


		@Override
		protected String doInBackground(HashMap<String, String>... params) {
			try {
				HashMap<String, String> servidor = params[0];

				SQLServer sqlServer = new SQLServer(servidor.get("s_nome"), null , servidor.get("s_ip"), servidor.get("s_porta"), 
						                            servidor.get("s_banco"), servidor.get("s_usuario"), servidor.get("s_senha") );

				try {

					if (TestaConexaoSQLServer(sqlServer)) {
						return Texto.BANCO_REMOTO_SUCESSO;
					}
					
				} catch (Exception e) {
					return "ERRO: " + e.getMessage();
				}
			}catch (Exception e1) {
				e1.printStackTrace();
				mostraMensagemErro(e1.getMessage());
			}
			return null;
		}


		@Override
		protected void onPostExecute(String msg) {
			// Runs on the main thread. The success text, matched ignoring case, shows an OK
			// dialog; any other text shows an error dialog, and null shows the check-connection
			// message.
			pd.dismiss();
			if(msg != null){
				if(msg.equalsIgnoreCase(Texto.BANCO_REMOTO_SUCESSO)){
					mostraMensagemOK(msg);
				}else{
					mostraMensagemErro(msg);
				}
			}else{
				mostraMensagemErro(Texto.BANCO_VERIFIQUE_CONEXAO);
			}
		}
	}
	
	/**
	 * Opens a connection with the config's values and closes it at once. Any failure is rethrown
	 * wrapped in a new Exception, so a normal return is always true.
	 */
	protected boolean TestaConexaoSQLServer(SQLServer sqlServer) throws Exception {
		SQLServerDAO sqlServerDAO = new SQLServerDAO();

		try {
			sqlServerDAO.Open(sqlServer.getIp(), sqlServer.getPorta(), 
					          sqlServer.getBanco(), sqlServer.getUsuario(), sqlServer.getSenha());
			
			sqlServerDAO.Close();
			
		} catch (Exception e1) {
			throw new Exception(e1);
		}

		return true;
	}
	
	public void atualizaSQLServerConfig(SQLServer sqlServer) throws Exception {
		
		try {
			// The object built from the form has a null id, so the id of the config loaded in
			// onCreate selects the row to update.
			sqlServer.setId(this.getSqlServerConfig().getId());
			dbPdadosConfig.atualizaPdadosConfig(sqlServer);
			
		} catch (Exception e1) {
			throw new Exception(e1);
		}
	}
	
	public void cadastraSQLServerConfig(SQLServer sqlServer)
		throws Exception {
		
		try {
			dbPdadosConfig.cadastraPdadosConfig(sqlServer);
		} catch (Exception e1) {
			throw new Exception(e1);
		}
	}
	
	/**
	 * Rejects the input when any of the six fields is empty, with one message for all of them,
	 * then requires the port to be digits only: "1433" passes, while "14a3" or " 1433" fails. An
	 * empty port triggers the first message, never the port message.
	 */
	public boolean validaCampos(SQLServer sqlServer) {
		
		if(StringUtil.isEmpty(sqlServer.getIp()) || StringUtil.isEmpty(sqlServer.getNome()) || StringUtil.isEmpty(sqlServer.getPorta()) ||
					StringUtil.isEmpty(sqlServer.getBanco()) || StringUtil.isEmpty(sqlServer.getUsuario()) || StringUtil.isEmpty(sqlServer.getSenha())){
				exibirMensagem(Texto.BANCO_VALOR_INVALIDA, Texto.BANCO_TODOS_CAMPOS);		
				return false;
			}
		else if(!sqlServer.getPorta().matches("[0-9]+") ){
				exibirMensagem("Porta", Texto.BANCO_PORTA_INVALIDA);
				return false;
				}

				
			else{
				return true;
			}	
	
	}
	
	/**
	 * Posted on handler so it can be called from doInBackground's worker thread and still build
	 * the dialog on the main thread.
	 */
	private void mostraMensagemErro(final String msg){
		handler.post(new Runnable() {
			public void run() {
				AlertDialog.Builder msgBuilder = new AlertDialog.Builder(SQLServerNewActivity.this);
				msgBuilder.setIcon(R.mipmap.ic_error);
				msgBuilder.setTitle("Erro");
				
				msgBuilder.setMessage(msg);
				msgBuilder.setPositiveButton("OK", null);
				msgBuilder.show();
			}
		});
	}
	private void mostraMensagemOK(final String msg){
		handler.post(new Runnable() {
			public void run() {
				AlertDialog.Builder msgBuilder = new AlertDialog.Builder(SQLServerNewActivity.this);
				msgBuilder.setIcon(R.mipmap.ic_sucess);
				msgBuilder.setTitle("Sucesso");
				msgBuilder.setMessage(msg);
				msgBuilder.setPositiveButton("OK", null);
				msgBuilder.show();
			}
		});
	}
	
	/**
	 * Builds the dialog directly, so unlike the mostraMensagem methods it must be called on the
	 * main thread.
	 */
	public void exibirMensagem(String titulo, String mensagem) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);  
		dialog.setTitle(titulo);  
		dialog.setMessage(mensagem);  
		dialog.setNeutralButton("Ok",  null);
		dialog.show();
	} 
	
	public boolean isAlterar() {
		return alterar;
	}

	public void setAlterar(boolean alterar) {
		this.alterar = alterar;
	}

	public SQLServer getSqlServerConfig() {
		return sqlServerConfig;
	}

	public void setSqlServerConfig(SQLServer sqlServerConfig) {
		this.sqlServerConfig = sqlServerConfig;
	}
	
	
	
}
