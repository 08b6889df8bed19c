/*
 * Screen that pulls customers, routes, payment methods, debts, products and product photos from a
 * remote SQL Server into the app's local database, and pushes pending orders to it, with one
 * button per kind of data. onCreate reads the chosen local database name and the remote server
 * configuration from shared preferences, checks the app registration, and wires each button to
 * start a new AsyncTask. Each task shows a progress dialog in onPreExecute and does all remote
 * queries and local writes in doInBackground. In onPostExecute it dismisses the dialog and toasts
 * the item count, or shows an alert toast when the work returned null. Errors raised on the
 * background thread are posted to the UI through the main-thread Handler, and the order and photo
 * buttons run only when the registration check passed.
 */
package br.syvarex.plusmobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.dao.DBAdapter;
import br.syvarex.plusmobile.dao.DBAdapterPdadosConfig;
import br.syvarex.plusmobile.dao.SQLServer;
import br.syvarex.plusmobile.dao.SQLServerDAO;
import br.syvarex.plusmobile.dao.SQLServerImgDAO;
import br.syvarex.plusmobile.util.Constantes;
import br.syvarex.plusmobile.util.Registro;
import br.syvarex.plusmobile.util.Texto;
import br.syvarex.plusmobile.vo.ClientesVO;
import br.syvarex.plusmobile.vo.DebitoClienteVO;
import br.syvarex.plusmobile.vo.EstoqVexVO;
import br.syvarex.plusmobile.vo.FormaPgClienteVO;
import br.syvarex.plusmobile.vo.FormaPgVO;
import br.syvarex.plusmobile.vo.FotosProdutosVO;
import br.syvarex.plusmobile.vo.Produt11VO;
import br.syvarex.plusmobile.vo.ProdutosVO;
import br.syvarex.plusmobile.vo.TabGrupoVO;
import br.syvarex.plusmobile.vo.TabRot02VO;
import br.syvarex.plusmobile.vo.TabRotasVO;
import br.syvarex.plusmobile.vo.VendedorVO;
import br.syvarex.plusmobile.vo.Vendex11VO;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public class SincronizarActivity extends Activity {

    //Objetos Globais
    DBAdapter dbAdapter;
    /**
     * Created together with the activity; onCreate uses it once to look up the remote server
     * configuration by the id kept in preferences.
     */
    DBAdapterPdadosConfig dbPdadosConfig = new DBAdapterPdadosConfig();
    /**
     * Remote server configuration handed to every DAO call; it stays null if the lookup in
     * onCreate throws, and the tasks then pass that null along.
     */
    SQLServer sqlServer;
    /**
     * Each of these fields holds the most recently started task of its kind, so that task's cancel
     * listener and onCancelled can reach it; a second click replaces the reference with the new
     * task.
     */
    ClienteAsync syncClientes;
    RotaAsync syncRota;
    ProdutoAsync syncProdutos;
    FormaPgAsync syncFormaPg;
    PedidoAsync syncPedido;
    DebitoAsync syncDebito;
    FotosAsync syncFotos;
    /**
     * Replaced in onCreate by the VENDEDOR extra of the launching Intent; ClienteAsync and
     * RotaAsync read its code, so a missing extra makes them throw, and the exception is reported
     * as an error.
     */
    public VendedorVO vendedor = new VendedorVO();
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and lets background threads post dialogs to the UI.
     */
    private Handler handler = new Handler();
    /**
     * Result of the registration check in onCreate; it gates only the order and photo buttons.
     */
    Boolean registroValido = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Tirar Titulo Padrão
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws; setFeatureInt
        // afterwards swaps in the custom title bar layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_sincroniza);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_sincronizar);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // SELECT_BD names the local database that DBAdapter opens; an absent key yields an empty
        // name.
        SharedPreferences preferences = getSharedPreferences("PLUS_PREFERENCES", Context.MODE_PRIVATE);
        String bancoSelecionado = preferences.getString("SELECT_BD","");
        dbAdapter = new DBAdapter(bancoSelecionado);

        vendedor = (VendedorVO) getIntent().getSerializableExtra(Constantes.VENDEDOR);

        //Validar Registro do APP
        String chaveRegistro = preferences.getString("ChaveRegistro", "null");
        String codRegistro = preferences.getString("PlusRegistro", "");
        // Missing keys fall back to the defaults given here rather than null, and whatever
        // validaRegistro returns is kept for the button handlers below.
        registroValido = new Registro().validaRegistro(chaveRegistro, codRegistro);

        try {
            // Without a stored id the lookup uses 0. Any exception here only shows a dialog; the
            // screen stays usable and sqlServer stays null.
            int sqlId = preferences.getInt("SELECT_BD_ID", 0);
            sqlServer = dbPdadosConfig.buscaPdadosConfigPorId(sqlId);
        }catch (Exception e) {
            exibirMensagem(Texto.SQL_SERVER, Texto.ERRO_BANCO_REMOTO_CONEXAO + e.getMessage());
        }

        //Click Sincronizar Clientes
        final Button btnSyncClientes = (Button) findViewById(R.id.btn_sync_clientes);
        // One click starts three tasks. With the default AsyncTask.execute they are queued on a
        // shared serial executor and run one after another in this order, while each one shows its
        // own progress dialog as soon as it is queued.
        btnSyncClientes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               syncClientes = new ClienteAsync();
               syncClientes.execute();
               syncRota = new RotaAsync();
               syncRota.execute();
               syncFormaPg = new FormaPgAsync();
               syncFormaPg.execute();
            }
        });

        //Click Sincronizar Débitos
        final Button btnSyncDebito = (Button) findViewById(R.id.btn_sync_debito);
        btnSyncDebito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                syncDebito = new DebitoAsync();
                syncDebito.execute();
            }
        });

        //Click Sincronizar Produtos
        final Button btnSyncProdutos = (Button) findViewById(R.id.btn_sync_produtos);
        btnSyncProdutos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                syncProdutos = new ProdutoAsync();
                syncProdutos.execute();
            }
        });

        //Click Sincronizar Pedidos
        final Button btnSyncPedidos = (Button) findViewById(R.id.btn_sync_pedidos);
        btnSyncPedidos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orders are sent only when the registration check passed; otherwise an alert
                // dialog is shown and no task starts.
                if(registroValido){
                    syncPedido = new PedidoAsync();
                    syncPedido.execute();
                }else{
                    exibirMensagemAlerta(Texto.REGISTRO, Texto.RESGITRO_MSG);
                }
            }
        });

        //Click Sincronizar Fotos
        final Button btnSyncFotos = (Button) findViewById(R.id.btn_sync_fotos);
        btnSyncFotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same registration gate as the order button.
                if(registroValido){
                    syncFotos = new FotosAsync();
                    syncFotos.execute();
                }else{
                    exibirMensagemAlerta(Texto.REGISTRO, Texto.RESGITRO_MSG);

                }
            }
        });
    }

    /**
     * Builds and shows the dialog directly, so it must be called on the main thread; unlike
     * exibirMensagem it adds an alert icon.
     */
    public void exibirMensagemAlerta(String titulo, String mensagem){
        AlertDialog.Builder dlg = new AlertDialog.Builder(SincronizarActivity.this);
        dlg.setTitle(titulo);
        dlg.setMessage(mensagem);
        dlg.setIcon(R.mipmap.ico_alert_erro);
        dlg.setNeutralButton("Ok", null);
        dlg.show();
    }

    public void exibirMensagem(String titulo, String mensagem){
        AlertDialog.Builder dlg = new AlertDialog.Builder(SincronizarActivity.this);
        dlg.setTitle(titulo);
        dlg.setMessage(mensagem);
        dlg.setNeutralButton("Ok", null);
        dlg.show();
    }

    /**
     * Called from doInBackground, so the dialog is posted to the main thread through handler
     * instead of being built on the background thread. The message is the exception's own text,
     * which may be null.
     */
    private void mostraMensagemErro(final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dlg = new AlertDialog.Builder(SincronizarActivity.this);
                dlg.setIcon(R.mipmap.ic_error);
                dlg.setTitle(Texto.ERRO);
                dlg.setMessage(e.getMessage());
                dlg.setPositiveButton(Texto.OK, null);
                dlg.show();
            }
        });
    }

    /**
     * Same posting pattern as mostraMensagemErro, with a success icon and title.
     */
    private void mostraMensagemOK(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dlg = new AlertDialog.Builder(SincronizarActivity.this);
                dlg.setIcon(R.mipmap.ic_sucess);
                dlg.setTitle(Texto.SUCESSO);
                dlg.setMessage(msg);
                dlg.setPositiveButton(Texto.OK, null);
                dlg.show();
            }
        });
    }

    /**
     * Inflates the success toast layout, sets its text to msg and shows it for the long duration;
     * the lookup of R.id.toastcustom only supplies a parent for layout params and may return null.
     */
    private void toastOk(String msg) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toastcustomok,
                (ViewGroup) findViewById(R.id.toastcustom));

        TextView txtToast = (TextView) layout.findViewById(R.id.texttoast);
        txtToast.setText(msg);

        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Same as toastOk but with the alert layout; the tasks use it when their result is null.
     */
    private void toastAlert(String msg) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toastcustomalert,
                (ViewGroup) findViewById(R.id.toastcustom));

        TextView txtToast = (TextView) layout.findViewById(R.id.texttoast);
        txtToast.setText(msg);

        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Incremental sync of customers, followed by a refresh of the logged-in seller's record.
     */
    class ClienteAsync extends AsyncTask<String, Long, List<ClientesVO>> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {

            // Cancelling the dialog with back interrupts the task; AsyncTask then calls
            // onCancelled instead of onPostExecute.
            DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    syncClientes.cancel(true);
                    dialogInterface.dismiss();
                }
            };
            // Arguments: not indeterminate, cancelable, with the listener above; the custom layout
            // then replaces the dialog's content.
            dialog = ProgressDialog.show(SincronizarActivity.this, "Sincronizando!", "", false, true, cancel);
            dialog.setContentView(R.layout.custom_progressdialog);
        }

        @Override
        protected void onCancelled() {
            // Dismisses the dialog after cancellation, since onPostExecute will not run.
            syncClientes.cancel(true);
            dialog.dismiss();
        }

        @Override
        protected List<ClientesVO> doInBackground(String ... parametro) {
            // The int read from the local database is passed to obterClientes along with the
            // server configuration.
            try {
                // Buscar o id da ultima sincronizacao
                int id = dbAdapter.buscaSequenciaCliente();
                // Sincroniza Clientes
                List<ClientesVO> clientesVO = new SQLServerDAO().obterClientes(sqlServer, id);
                // The same list goes first to apagaClientesPorId and only then to
                // cadastraClientes, so the delete step never sees the rows inserted in this run.
                dbAdapter.apagaClientesPorId(clientesVO);
                dbAdapter.cadastraClientes(clientesVO); //Inserir clientes na base do APP

                // Requires vendedor and its code to be non-null. A failure here comes after the
                // customers were already written, so they stay saved even though the task reports
                // an error.
                VendedorVO vendedorVO = new SQLServerDAO().buscaVendedorRemotoPorCodigo(vendedor.getCodigoVendedor().toString(), sqlServer);

                dbAdapter.apagarVendedorPorId(vendedorVO.getCodigoVendedor());
                dbAdapter.insereVendedor(vendedorVO);

                // Count of rows received in this run, not the local total: for example, 12
                // customers returned gives a toast of 12 followed by CLIENTE_SUCESSO.
                return  clientesVO;
            } catch (Exception e) {
                e.printStackTrace();
                // On any exception the error dialog is posted and null is returned, so
                // onPostExecute also shows the no-records alert toast.
                mostraMensagemErro(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<ClientesVO> clienteVO) {
            dialog.dismiss();
            dialog = null;
            try {
                if (clienteVO != null) {
                    // An empty list still takes this branch and shows 0; the alert branch is
                    // reached only when doInBackground returned null.
                    toastOk(clienteVO.size() + Texto.CLIENTE_SUCESSO);
                } else {
                    toastAlert(Texto.NENHUM_REGISTRO_CLIENTES);
                }

            } catch (Exception e) {
                e.printStackTrace();
                mostraMensagemErro(e);
            }
        }
    }

    /**
     * Incremental sync of routes and of the customers linked to them, then the same seller refresh
     * as ClienteAsync.
     */
    class RotaAsync extends AsyncTask<String, Long, List<TabRotasVO>> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {

            DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    syncRota.cancel(true);
                    dialogInterface.dismiss();
                }
            };

            dialog = ProgressDialog.show(SincronizarActivity.this, "Sincronizando!", "", false, true, cancel);
            dialog.setContentView(R.layout.custom_progressdialog);
        }

        @Override
        protected void onCancelled() {
            syncRota.cancel(true);
            dialog.dismiss();
        }

        @Override
        protected List<TabRotasVO> doInBackground(String... parametro) {
            try {
                // Sincroniza Rotas
                // Buscar o id da ultima sincronizacao
                int id = dbAdapter.buscaSequenciaRota();
                List<TabRotasVO> rotaVO = new SQLServerDAO().obterRotas(sqlServer, id);
                // Both the routes and their customer links are cleared for the received routes
                // before reinsertion; the links are then fetched from the server for exactly these
                // routes.
                dbAdapter.apagaRotasPorId(rotaVO);
                dbAdapter.apagaClientesRotasPorId(rotaVO);
                dbAdapter.cadastraRotas(rotaVO);
                // Sincroniza Clientes das Rotas
                List<TabRot02VO> cliRota = new SQLServerDAO().obterClientesRotas(sqlServer, rotaVO);
                dbAdapter.cadastraClientesRotas(cliRota);

                //Buscar informações do Vendedor
                VendedorVO vendedorVO = new SQLServerDAO().buscaVendedorRemotoPorCodigo(vendedor.getCodigoVendedor().toString(), sqlServer);

                // Same seller refresh as in ClienteAsync, with the same need for a non-null
                // vendedor and code.
                dbAdapter.apagarVendedorPorId(vendedorVO.getCodigoVendedor());
                dbAdapter.insereVendedor(vendedorVO);

                return rotaVO;

            } catch (Exception e) {
                e.printStackTrace();
                mostraMensagemErro(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<TabRotasVO> rotas) {
            dialog.dismiss();
            dialog = null;
            try {
                if (rotas != null) {
                    toastOk(rotas.size() + Texto.ROTAS_SUCESSO);
                } else {
                    toastAlert(Texto.NAO_NOVAS_ROTAS);
                }

            } catch (Exception e) {
                e.printStackTrace();
                mostraMensagemErro(e);
            }
        }
    }

    /**
     * Replaces the product label row and the group/subgroup table in full, syncs products
     * incrementally, then replaces the stock table in full.
     */
    class ProdutoAsync extends AsyncTask<String, Long, List<ProdutosVO>> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {

            DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    syncProdutos.cancel(true);
                    dialogInterface.dismiss();
                }
            };

            dialog = ProgressDialog.show(SincronizarActivity.this, "Sincronizando!", "", false, true, cancel);
            dialog.setContentView(R.layout.custom_progressdialog);
        }

        @Override
        protected void onCancelled() {
            syncProdutos.cancel(true);
            dialog.dismiss();
        }

        @Override
        protected List<ProdutosVO> doInBackground(String... parametro) {
            try {
                //Buscar o label produtos
                Produt11VO produt11VO = new SQLServerDAO().obterProdutoLabel(sqlServer);
                dbAdapter.apagaProdutoLabel();
                dbAdapter.cadastraProdutoLabel(produt11VO);
                //Buscar Grupo e SubGrupo
                List<TabGrupoVO> tabGrupoList = new SQLServerDAO().obterGrupoSub(sqlServer);
                dbAdapter.apagaGrupoSubGrupo();
                dbAdapter.cadastraGrupoSubGrupo(tabGrupoList);
                //Buscar Produtos
                // Buscar o id da ultima sincronizacao
                int id = dbAdapter.buscaSequenciaProdutos();

                // Products follow the same pattern as customers: the local sequence value goes to
                // the remote query, and the returned list is deleted before it is inserted.
                List<ProdutosVO> produtoVO = new SQLServerDAO().obterProdutos(sqlServer, id);
                dbAdapter.apagaProdutosPorId(produtoVO);
                dbAdapter.cadastraProdutos(produtoVO);

                // Stock is also fetched in PedidoAsync, so either button refreshes it.
                List<EstoqVexVO> estoqVexVO = new SQLServerDAO().obterEstoqVendaExterna(sqlServer);
                dbAdapter.apagaEstoque();
                dbAdapter.cadastraEstoque(estoqVexVO);

                // Only the products count is reported; label, group and stock rows are not
                // counted.
                return produtoVO;

            } catch (Exception e) {
                e.printStackTrace();
                mostraMensagemErro(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<ProdutosVO> produtos) {
            dialog.dismiss();
            dialog = null;
            try {
                if (produtos != null) {
                    toastOk(produtos.size() + Texto.PRODUTOS_SUCESSO);
                } else {
                    toastAlert(Texto.NAO_NOVAS_PRODUTOS);
                }

            } catch (Exception e) {
                e.printStackTrace();
                mostraMensagemErro(e);
            }
        }
    }

    /**
     * Incremental sync of payment methods, then of the customer links for the received methods.
     */
    class FormaPgAsync extends AsyncTask<String, Long, List<FormaPgVO>> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {

            DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    syncFormaPg.cancel(true);
                    dialogInterface.dismiss();
                }
            };

            dialog = ProgressDialog.show(SincronizarActivity.this, "Sincronizando!", "", false, true, cancel);
            dialog.setContentView(R.layout.custom_progressdialog);
        }

        @Override
        protected void onCancelled() {
            syncFormaPg.cancel(true);
            dialog.dismiss();
        }

        @Override
        protected List<FormaPgVO> doInBackground(String ... parametro) {
            try {
                // Buscar o maior id de  para poder fazer uma consolidacao de dados
                int id = dbAdapter.buscaSequenciaFormaPg();
                // Sincroniza Forma PG
                List<FormaPgVO> formaPgVO = new SQLServerDAO().obterFormaPg(sqlServer, id);
                // Method rows and their customer links are cleared for the received methods first,
                // so cadastraClientesFormaPg refills links only for those methods.
                dbAdapter.apagaFormaPgPorId(formaPgVO);
                dbAdapter.apagaFormaPgClientesPorId(formaPgVO);
                dbAdapter.cadastraFormaPg(formaPgVO);
                //Sincronizar Clientes Forma de Pagamentos
                List<FormaPgClienteVO> formaPgClienteVO = new SQLServerDAO().obterFormasPgClientes(sqlServer, formaPgVO);
                dbAdapter.cadastraClientesFormaPg(formaPgClienteVO);

                return formaPgVO;
            } catch (Exception e) {
                e.printStackTrace();
                mostraMensagemErro(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<FormaPgVO> formasPg) {
            dialog.dismiss();
            dialog = null;
            try {
                if (formasPg != null) {
                    toastOk(formasPg.size() + Texto.FORMA_PG_SUCESSO);
                } else {
                    toastAlert(Texto.NAO_NOVAS_FORMAS_PG);
                }

            } catch (Exception e) {
                e.printStackTrace();
                mostraMensagemErro(e);
            }
        }
    }

    /**
     * Uploads locally pending orders one by one, then refreshes stock.
     */
    class PedidoAsync extends AsyncTask<String, Long, List<Vendex11VO>> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    syncPedido.cancel(true);
                    dialogInterface.dismiss();
                }
            };
            dialog = ProgressDialog.show(SincronizarActivity.this, "Sincronizando!", "", false, true, cancel);
            dialog.setContentView(R.layout.custom_progressdialog);
        }

        @Override
        protected void onCancelled() {
            syncPedido.cancel(true);
            dialog.dismiss();
        }

        @Override
        protected List<Vendex11VO> doInBackground(String... parametro) {
            try {
                // Envia os pedidos pendentes de sincronização
                List<Vendex11VO> vendex11List = dbAdapter.buscaPedidosSincronizar();
                // Each order is sent and updated locally before the next one is sent. If one
                // fails, the orders already handled keep their update and the loop stops.
                for (Vendex11VO pedido : vendex11List) {
                    // The Long returned by the server call is stored locally against this order's
                    // key.
                    Long retorno = new SQLServerDAO().SincronizaPedido(sqlServer, pedido);
                    //Atualiza o Pedido localmente
                    dbAdapter.atualizarPedidoSincronizado(pedido.getPedido_vex1(), retorno);
                }

                //Sincroniza o Estoque
                List<EstoqVexVO> estoqVexVO = new SQLServerDAO().obterEstoqVendaExterna(sqlServer);
                dbAdapter.apagaEstoque();
                dbAdapter.cadastraEstoque(estoqVexVO);
                // The toast counts the pending orders found: if none were pending, it shows 0 with
                // the success text, not the alert.
                return vendex11List;

            } catch (Exception e) {
                e.printStackTrace();
                mostraMensagemErro(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Vendex11VO> pedidoVO) {
            dialog.dismiss();
            dialog = null;
            try {
                if (pedidoVO != null) {
                    toastOk(pedidoVO.size() + Texto.PEDIDO_SUCESSO);
                } else {
                    toastAlert(Texto.NAO_NOVOS_PEDIDOS);
                }

            } catch (Exception e) {
                e.printStackTrace();
                mostraMensagemErro(e);
            }
        }
    }

    /**
     * Full refresh of customer debts from two remote queries.
     */
    class DebitoAsync extends AsyncTask<String, Long, List<DebitoClienteVO>> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    syncDebito.cancel(true);
                    dialogInterface.dismiss();
                }
            };
            dialog = ProgressDialog.show(SincronizarActivity.this, "Sincronizando!", "", false, true, cancel);
            dialog.setContentView(R.layout.custom_progressdialog);
        }

        @Override
        protected void onCancelled() {
            syncDebito.cancel(true);
            dialog.dismiss();
        }

        @Override
        protected List<DebitoClienteVO> doInBackground(String... params) {
            try {
                // Sincronizar Débitos de Clientes
                // Buscar o debito
                List<DebitoClienteVO> debitoClienteVO = new SQLServerDAO().obterDebitoCliente(sqlServer,null);
                // Both queries get null as their second argument.
                List<DebitoClienteVO> debitoClienteChequeVO = new SQLServerDAO().obterDebitoClienteCheque(sqlServer, null);

                // The two results are concatenated: for example, 5 plain debts and 2 cheque debts
                // give 7 rows, and after the local debts are deleted all 7 are inserted and
                // counted in the toast.
                List<DebitoClienteVO> debitoClientes = new ArrayList<DebitoClienteVO>();
                debitoClientes.addAll(debitoClienteVO);
                debitoClientes.addAll(debitoClienteChequeVO);

                //Deletar os débitos e inserir os atualizados
                dbAdapter.apagaDebitoCliente();
                dbAdapter.cadastraDebitoCliente(debitoClientes);
                return debitoClientes;

            } catch (Exception e) {
                e.printStackTrace();
                mostraMensagemErro(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DebitoClienteVO> debitoClientes) {
            dialog.dismiss();
            dialog = null;
            try {
                if (debitoClientes != null) {
                    toastOk(debitoClientes.size() + Texto.DEBITO_SUCESSO);
                } else {
                    toastAlert(Texto.NAO_NOVOS_DEBITOS);
                }

            } catch (Exception e) {
                e.printStackTrace();
                mostraMensagemErro(e);
            }
        }
    }

    /**
     * Downloads product photos incrementally with a cancelable dialog whose message shows
     * progress; its progress type is String.
     */
    class FotosAsync extends AsyncTask<String, String, List<FotosProdutosVO>> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {

            // Unlike the other tasks, cancellation is handled entirely in this listener: it
            // toasts, interrupts the task, dismisses the dialog and clears syncFotos; onCancelled
            // is not overridden in this class.
            DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    toastAlert("Sincronização Cancelada!");
                    syncFotos.cancel(true);
                    dialogInterface.dismiss();
                    syncFotos = null;
                    FotosAsync.super.onCancelled();
                }

            };
            // Built by hand instead of through ProgressDialog.show so that title, message and icon
            // can be set; onProgressUpdate later replaces the message.
            dialog = new ProgressDialog(SincronizarActivity.this);
            dialog.setCancelable(true);
            dialog.setIndeterminate(false);
            dialog.setTitle("Sincronizando!");
            dialog.setMessage("Aguarde Conectando!");
            dialog.setOnCancelListener(cancel);
            dialog.setIcon(R.mipmap.ico_foto_produto);
            dialog.show();
        }

        @Override
        protected List<FotosProdutosVO> doInBackground(String... params) {
            try {
                int id = dbAdapter.buscaSequenciaFotosProdutos();
                List<FotosProdutosVO> fotosProdutosVO = new SQLServerImgDAO().obterListaFotosProdutos(sqlServer, id);
                // The list is passed to apagaFotosProdutosPorId before any image is fetched;
                // images are then fetched entry by entry in the loop below.
                dbAdapter.apagaFotosProdutosPorId(fotosProdutosVO);

                // Baixa a foto de cada produto ativo usando uma única conexão
                Connection connection = new SQLServerImgDAO().Open(sqlServer);
                // The finally block closes the connection whether the loop finishes, breaks on
                // cancel or throws.
                try {
                    SQLServerImgDAO sqlServerImgDAO = new SQLServerImgDAO();
                    int controle = 0;
                    for(FotosProdutosVO fotosVO : fotosProdutosVO){
                       // isCancelled is checked before each entry, so a cancel stops the loop at
                       // the next photo; the list is still returned, but AsyncTask skips
                       // onPostExecute once the task is cancelled.
                       if(! isCancelled()) {
                           // Progress is published before the counter increases and also counts
                           // inactive entries: with 3 entries the dialog shows 0 de 3, 1 de 3 and
                           // 2 de 3, never 3 de 3.
                           publishProgress(controle + " de " + fotosProdutosVO.size());
                           // Only entries whose flag equals S, ignoring case, are downloaded; a
                           // null flag throws and ends the task through the catch below.
                           if(fotosVO.getAtivos_img().equalsIgnoreCase("S")) {
                               List<FotosProdutosVO> listaFoto = sqlServerImgDAO.obterFoto(connection, fotosVO.getCodigo_img());
                               dbAdapter.cadastraFotosProdutos(listaFoto);
                           }
                           controle++;
                       }else{
                           break;
                       }
                    }
                } finally {
                    connection.close();
                }

                return fotosProdutosVO;

            } catch (Exception e) {
                // Interrupting the task can make the running query fail; this check keeps that
                // exception from showing an error dialog after the user cancelled.
                if(!isCancelled()) {
                    e.printStackTrace();
                    mostraMensagemErro(e);
                }
                return null;
            }
        }


        @Override
        protected void onProgressUpdate(String... values) {
            // Runs on the main thread with the text built in doInBackground, giving for example
            // Atualizando imagem 1 de 3.
            dialog.setMessage("Atualizando imagem " + values[0]);
        }

        @Override
        protected void onPostExecute(List<FotosProdutosVO> fotos) {
            dialog.dismiss();
            dialog = null;
            try {
                if (fotos != null) {
                    // Counts every listed entry, whether it was downloaded or skipped as inactive.
                    toastOk(fotos.size() + Texto.FOTO_SUCESSO);
                } else {
                    toastAlert(Texto.NAO_NOVAS_FOTOS);
                }

            } catch (Exception e) {
                e.printStackTrace();
                mostraMensagemErro(e);
            }
        }
    }
}
